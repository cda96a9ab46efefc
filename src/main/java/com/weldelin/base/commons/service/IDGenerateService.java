package com.weldelin.base.commons.service;

import java.util.List;

/**
 * 获取业务编号接口
 */
public interface IDGenerateService {

	/**
	 * 根据机构编号InterBranch获取新的分配额度编号
	 * @param InterBranch
	 * @return
	 * @throws Exception
	 */
	public String getDiscountProjectID(String InterBranch)throws Exception;

	/**
	 * 根据机构编号InterBranch获取新的借款人编号
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewCusID(String InterBranch)throws Exception;

	/**
	 * 根据机构编号InterBranch获取新的组合客户编号
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewHzfCusID(String InterBranch)throws Exception;

	/**
	 * 根据机构编号InterBranch获取新的产品编号
	 * @param InterBranch
	 * @return
	 * @throws Exception
	 */
	public String getNewLineID(String InterBranch)throws Exception;

	/**
	 * 根据机构编号InterBranch获取新的贷款ID
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewLoanID(String InterBranch)throws Exception;
	
	/**
	 * 根据机构编号InterBranch获取新的贷后信息记录ID
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewAfterLoanID(String InterBranch)throws Exception;

	/**
	 * 根据机构编号InterBranch获取新的出租方信息记录ID（融资租赁）
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getTjoldHosueAppid(String InterBranch)throws Exception;

	/**
	 * 根据机构编号InterBranch获取新的资产编号信息记录ID（融资租赁）
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewAssetID(String InterBranch)throws Exception;
	
	/**
	 * 根据机构编号InterBranch获取新的ID（市）
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewCityID(String InterBranch)throws Exception;
	
	/**
	 * 根据机构编号InterBranch获取新的ID（区）
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewTownID(String InterBranch)throws Exception;
	
	/**
	 * 根据机构编号InterBranch获取新的ID（乡镇）
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewVillageID(String InterBranch)throws Exception;
	
	/**
	 * 根据机构编号InterBranch获取新的ID（经济集团）
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewGroupID(String InterBranch)throws Exception;
	
	/**
	 * 根据当前客户ID计算出下一个新的客户ID的组成流水号
	 * @param curSeq
	 * @return
	 */
	public String getSeqNo(String curSeq);
	
	/**
	 * 根据机构编号InterBranch获取新的ECM2DImage的ID（现金贷押品获取方式）
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getECM2DImageID(String InterBranch)throws Exception;
	/**
	 * Returns the ID type rules as a raw List; the element type is not fixed by this interface.
	 */
	public List getAllTypeRules()throws Exception;
	
	/**
	 * 获取个人业务编号:借据+贷款状态来获取编号
	 * @return
	 * @throws Exception
	 */
	public String getPersonalLoanId() throws Exception;

	
	/**
	 * 生成各种提醒的id
	 * @param interBranch
	 * @param appOpkind
	 * @return
	 * @throws Exception
	 */
	public String getNewNoticeID(String interBranch,String appOpkind)throws Exception;
	/**
	 * 根据机构编号orgCode获取新的合同编号信息
	 * @param orgCode
	 * @return String
	 * @throws Exception
	 */
	public String getNewContractNo(String orgCode) throws Exception;
	
    /**
     * 根据贷款ID和合同号获取新的借据号信息
     * @param loanId
     * @param contractNo
     * @return String
     * @throws Exception
     */
    public String getNewDuebillNo(String loanId, String contractNo)throws Exception;
    
    
    /**
     * 根据机构编号和资产类型获取新的资产编号
     * @param organizationCode
     * @param assetType
     * @return String
     * @throws Exception
     */
    public String getAssetNo(String organizationCode, String assetType)throws Exception;
    
    
    /**
	 * 批量强制提前，到期扣款 
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getPaydebtID(String InterBranch)throws Exception;
	
    /**
	 * 批量强制提前，到期扣款 
	 * @param loanId
	 * @param paydebtId
	 * @return String
	 * @throws Exception
	 */
	public String getPaydebtSeq(String loanId,String paydebtId)throws Exception;

}
