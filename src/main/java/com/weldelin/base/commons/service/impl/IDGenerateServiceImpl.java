package com.weldelin.base.commons.service.impl;

import com.weldelin.base.commons.manager.BusinessDateManager;
import com.weldelin.base.commons.manager.IDGenerateManager;
import com.weldelin.base.commons.service.IDGenerateService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

/**
 * 获取业务编号接口
 */
@Controller
public class IDGenerateServiceImpl implements IDGenerateService {

	/**
	 * One logger shared by all instances of this class.
	 */
	private static Logger log = LoggerFactory.getLogger(IDGenerateServiceImpl.class);
	
	/**
	 * Every ID method below except getSeqNo delegates to this manager; numbering rules and
	 * uniqueness come from the manager, not from this class.
	 */
	@Autowired
	private IDGenerateManager iDGenerateManager;
	/**
	 * Injected, but no method in this class uses it.
	 */
	@Autowired
	private BusinessDateManager businessDateManager;
	/**
	 * Generic entry point, not declared on IDGenerateService, that picks the ID kind by opType and
	 * passes the parameter map through unchanged.
	 */
	public String getIDByMap(String opType,Map para) {
		return iDGenerateManager.getIDByMap(opType, para);
	}
	
	
	/**
	 * 根据机构编号InterBranch获取新的分配额度编号
	 * @param InterBranch
	 * @return
	 * @throws Exception
	 */
	public String getDiscountProjectID(String InterBranch) throws Exception{

		// Pass-through; any exception from the manager reaches the caller unchanged.
		return iDGenerateManager.getDiscountProjectID(InterBranch);
	}
	/**
	 * 根据机构编号InterBranch获取新的ECM2DImage的ID（现金贷押品获取方式）
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getECM2DImageID(String InterBranch) throws Exception{
		// Pass-through to the manager for the image ID.
		return iDGenerateManager.getECM2DImageID(InterBranch);
	}

	/**
	 * 根据机构编号InterBranch获取新的贷后信息记录ID
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewAfterLoanID(String InterBranch)throws Exception{

		return iDGenerateManager.getNewAfterLoanID(InterBranch);
	}
	
	/**
	 * 根据机构编号InterBranch获取新的资产编号信息记录ID（融资租赁）
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewAssetID(String InterBranch)throws Exception{

		return iDGenerateManager.getNewAssetID(InterBranch);
	}
	
	/**
	 * 根据机构编号InterBranch获取新的ID（市）
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewCityID(String InterBranch)throws Exception{

		return iDGenerateManager.getNewCityID(InterBranch);
	}

	/**
	 * 根据机构编号InterBranch获取新的借款人编号
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewCusID(String InterBranch) throws Exception{

		return iDGenerateManager.getNewCusID(InterBranch);
	}
	
	/**
	 * 根据机构编号InterBranch获取新的ID（经济集团）
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewGroupID(String InterBranch)throws Exception{

		return iDGenerateManager.getNewGroupID(InterBranch);
	}

	/**
	 * 根据机构编号InterBranch获取新的组合客户编号
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewHzfCusID(String InterBranch) throws Exception{

		return iDGenerateManager.getNewHzfCusID(InterBranch);
	}

	/**
	 * 根据机构编号InterBranch获取新的产品编号
	 * @param InterBranch
	 * @return
	 * @throws Exception
	 */
	public String getNewLineID(String InterBranch)throws Exception{

		return iDGenerateManager.getNewLineID(InterBranch);
	}
	
	/**
	 * 根据机构编号InterBranch获取新的贷款ID
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewLoanID(String InterBranch) throws Exception{

		return iDGenerateManager.getNewLoanID(InterBranch);
	}

	/**
	 * 根据机构编号InterBranch获取新的ID（区）
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewTownID(String InterBranch)throws Exception{

		return iDGenerateManager.getNewTownID(InterBranch);
	}

	/**
	 * 根据机构编号InterBranch获取新的ID（乡镇）
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getNewVillageID(String InterBranch)throws Exception{

		return iDGenerateManager.getNewVillageID(InterBranch);
	}
	
	/**
	 * 根据当前客户ID计算出下一个新的客户ID的组成流水号
	 * （取第一个未在str中出现的数字）
	 * @param str
	 * @return
	 */
	public String getSeqNo(String str){
		// Stays empty when str contains all ten digits, so callers get "" rather than a digit.
		String SeqNo="";
		// Digits are tried in ascending order, so the lowest unused digit wins.
		String[] temp = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
		for(int i=0;i<temp.length;i++){
			// Throws NullPointerException if str is null. Example: for "0124" the first absent
			// digit is "3"; for "1234" it is "0".
			if(str.indexOf(temp[i])<0){
				SeqNo=temp[i];
				// Stop at the first absent digit so that later unused digits never replace it.
				break;
			}
		}
		return SeqNo;
	}

	/**
	 * 根据机构编号InterBranch获取新的出租方信息记录ID（融资租赁）
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getTjoldHosueAppid(String InterBranch) throws Exception{

		return iDGenerateManager.getTjoldHosueAppid(InterBranch);
	}

	public List getAllTypeRules() throws Exception {
		// A null filter is passed, which this method relies on to mean no restriction by type.
		return iDGenerateManager.getAllTypeRules(null);
	}

	
	/**
	 * 获取个人业务编号:借据+贷款状态来获取编号
	 * @return
	 * @throws Exception
	 */
	public String getPersonalLoanId() throws Exception {
		// Takes no branch argument, so the number depends only on the manager's own state.
		return iDGenerateManager.getPersonalLoanId();
	}

	
	/**
	 * 生成各种提醒的id
	 * @param interBranch
	 * @param appOpkind
	 * @return
	 * @throws Exception
	 */
	public String getNewNoticeID(String interBranch,String appOpkind)throws Exception{
		// Both the branch and the notice kind go to the manager, so the ID can differ by kind for
		// the same branch.
		return iDGenerateManager.getNewNoticeID(interBranch,appOpkind);
	}
	
	/**
	 * 根据机构编号orgCode获取新的合同编号信息
	 * 
	 * @param orgCode
	 * @return String
	 * @throws Exception
	 */
	public String getNewContractNo(String orgCode) throws Exception {
		//调用默认的生成合同号方式
		return iDGenerateManager.getNewContractNo(orgCode);
	}
	
    /**
     * 根据贷款ID和合同号获取新的借据号信息
     * @param loanId
     * @param contractNo
     * @return String
     * @throws Exception
     */
    public String getNewDuebillNo(String loanId, String contractNo)throws Exception{
        // Derives the due-bill number from both the loan ID and the contract number; neither is
        // checked here.
        return iDGenerateManager.getNewDuebillNo(loanId,contractNo);
    }
    
    /**
     * 根据机构编号和资产类型获取新的资产编号
     * 
     * @param organizationCode
     * @param assetType
     * @return String
     * @throws Exception
     */
    public String getAssetNo(String organizationCode, String assetType) throws Exception {
    	
    	//调用默认的生成资产编号方式
    	return iDGenerateManager.getAssetNo(organizationCode,assetType);
    }
    
    /**
	 * 批量强制提前，到期扣款 。
	 * 
	 * @param InterBranch
	 * @return String
	 * @throws Exception
	 */
	public String getPaydebtID(String InterBranch) throws Exception {

		// Header ID for a batch of forced early or due deductions.
		return iDGenerateManager.getPaydebtID(InterBranch);
	}
	
	/**
	 * 批量强制提前，到期扣款(明细) 。
	 * 
	 * @param loanId
	 * @param paydebtID
	 * @return String
	 * @throws Exception
	 */
	public String getPaydebtSeq(String loanId, String paydebtID) throws Exception {

		// Detail sequence within one batch, tied to both the loan and the batch ID.
		return iDGenerateManager.getPaydebtSeq(loanId, paydebtID);
	}
    

}
