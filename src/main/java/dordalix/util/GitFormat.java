/*
 * Formats values into fixed-width fields for a record stream and validates dates and 15- or
 * 18-digit ID numbers. Width is counted by strLength, where any character above 255 takes two
 * positions, and strFormat, strSub, strLeft and strRight cut and pad by that width. The date, int
 * and money formatters reject a width of zero or less. For a blank value they either throw or
 * return a field of spaces, depending on bCheck. The ID checks combine a date test with a weighted
 * digit sum modulo 11, using the read-only tables wi and vi or local copies of them.
 */
package dordalix.util;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GitFormat { 
 
	private static Logger log = LoggerFactory.getLogger(GitFormat.class);
 
    private GitFormat() {
        // 防止外部创建一个实例
    }
    /**
     * 函 数 名：dateFormat()
     * 功能描述：进行日期格式化包括字符串长度的检查,bCheck = false 时,如果日期为空,
     *     抛出异常，bCheck = true 时，如果日期为空，返回正确长度的空格
     * 输入参数：日期值，是否检查空值的标志
     * 输出参数：日期对应国际流中的格式	
     */
    public static String dateFormat(String value, boolean bCheck)throws Exception
    { 
        String sDate = "";
        // A null or blank date throws when bCheck is false and otherwise gives a field of eight
        // spaces.
        if (value == null || value.trim().equals(""))
        {
            if(bCheck==false)
            {
                throw new Exception("输入日期不能为空！");
            } 
            else 
            {
                sDate = Format.sprintf("%-8.8s"," ");
                return sDate;
            }
        }
        else
        {
            // The pattern has width and precision 8, so the trimmed value is set into an
            // eight-character field.
            sDate = Format.sprintf("%-8.8s",value.trim());
            return sDate;
        }
    } 
    
    /**
     * 函 数 名：dateFormatYYYYMMDD()
     * 功能描述：未实现，始终返回空字符串
     * 输入参数：日期值
     * 输出参数：空字符串
     */
    public static String dateFormatYYYYMMDD(String value)
    {
    	return "";
    }
    
    /**
     * 函 数 名：dateFormat()
     * 功能描述：日期格式化为8位定长字符串，检查空值
     * 输入参数：日期值
     * 输出参数：格式化后的日期
     */
    public static String dateFormat(String value)throws Exception
    { 
    	return dateFormat(value,false);
    }    
    

    /**
     * 函 数 名：intFormat()
     * 功能描述：对数值型进行格式化为定长的字符串
     * 输入参数：将要转换的数值及所要转换的字符串长度，是否检查空值的标志
     * 输出参数：为int数据在金融流中的值	
     */
    public static String intFormat(String value, int ilen,boolean bCheck)throws Exception
    {
        int data = 0;
        // The width is checked before the value, so a bad width throws even for a blank value.
        if (ilen<=0) 
        {
           throw new Exception("数字格式长度不能小于等于○！");
        }
        if (value==null||value.trim().equals("")) 
        {
            if(bCheck==false) 
            {
                throw new Exception("输入数据不能为空！");
            } 
            else 
            {
                return Format.sprintf("%-" + ilen + "." + ilen + "s", " ");
            }
        }
        else 
        {
        	data = Integer.parseInt(value.trim());
            // For ilen 5 the pattern is %05d. parseInt throws on non-digit text, and substring
            // keeps the first ilen characters.
            return Format.sprintf("%0" + ilen + "d", data).substring(0,ilen);
        }
    }
    
    /**
     * 函 数 名：intFormat()
     * 功能描述：对数值型进行格式化为定长的字符串
     * 输入参数：将要转换的数值及所要转换的字符串长度
     * 输出参数：为int数据在金融流中的值	
     */
    public static String intFormat(String value, int ilen)throws Exception
    {
        return intFormat(value,ilen,false);
    }
    
    /**
     * 函 数 名：strFormat()
     * 功能描述：对字符串进行格式化为定长的字符串
     * 输入参数：将要转换的数值及所要转换的字符串长度，是否检查空值的标志
     * 输出参数：为String数据在金融流中的值	
     */
    public static String strFormat(String value,int ilen,boolean bCheck)throws Exception
    {
        if (ilen<=0) 
        {
           throw new Exception("字符串格式长度不能小于等于○！");
        }
        if (value==null||value.trim().equals(""))
        {
            if(bCheck==false) 
            {
                throw new Exception("输入数据不能为空！");
            } 
            else 
            {
                return Format.sprintf("%-" + ilen + "." + ilen + "s", " ");
            }
        }
        else
        {
			String strRet = null;
			int len = strLength(value.trim());
			// len is the display width of the trimmed value, with wide characters counted twice.
			if (len > ilen)
			{
				int tempLen = 0;
				for (int i = 0; i < value.length(); i++)
				{
					if (value.charAt(i) > 255)
					{
						tempLen+=2;
					}
					else
					{
						tempLen++;
					}
					// Stops when the width reaches ilen. If a wide character crosses the limit, it
					// is dropped and one space keeps the width exact, e.g. "ab中" with ilen 3
					// becomes "ab ".
					if (tempLen >= ilen)
					{
						if (tempLen == ilen)
						{
							strRet = value.substring(0, i + 1);
						}
						else
						{
							strRet = value.substring(0, i);
							strRet += " ";
						}
						break;
					}
				}
			}
			else
			{
				// Shorter values are padded by width, so "中" with ilen 4 gets two spaces.
				strRet = value.trim();
				for (int i = 0; i < ilen - len; i++)
				{
					strRet += " ";
				}
			}
			return new String(strRet);
        }
    }
    public static String strFormat(String value, int ilen)throws Exception
    {
        return strFormat(value,ilen,false);
    }
    /**
     * 函 数 名：strLength
     * 功能描述：取字符串的长度,包括Unicode字符
     * 输入参数：将要转换的数值
     * 输出参数：字符串的长度
     */
	public static int strLength(String str)
	{
        // Counts display width, e.g. "a中" gives 3; null and empty give 0.
        if(str==null || str.equals("")) 
        {
            return 0;
        }
        int ilen=0;
        for(int i=0;i<str.length();i++)
        {
        	if (str.charAt(i) > 255)
        	{
        		ilen+=2;
        	}
        	else
				ilen++;
        }
        return ilen;
	}

	/**
	 * 函 数 名：strSub
	 * 功能描述：拷贝序号begin到end范围的字符串
	 * 输入参数：将要转换的字符串
	 * 输出参数：拷贝字符串
	 */
	public static String strSub(String s,int begin,int end)
	{
		String oStr="";
		// begin and end are width positions, and each wide character passed moves both back by
		// one. Trace for "中ab", 2, 4: 中 is skipped, the bounds become 1 and 3, and "ab" is
		// returned.
		for(int i=0;i<s.length();i++)
		{
			if(i>=begin && i<end)
				oStr+=s.charAt(i);
			if(s.charAt(i) > 255)
			{
				begin--;
				end--;
			}
		}
		return oStr;
	}
	/**
	 * 函 数 名：strLeft
	 * 功能描述：拷贝序号从0到len范围的字符串
	 * 输入参数：将要转换的字符串
	 * 输出参数：拷贝字符串
	 */
	public static String strLeft(String s, int len)
	{
		String oStr = "";
		// len is a width, and each wide character lowers it by one, so "中ab" with 3 gives "中a". A
		// wide character starting inside the limit is kept, so "a中" with 2 gives "a中".
		for (int i = 0; i < s.length(); i++)
		{
			if (i < len)
				oStr += s.charAt(i);
			if (s.charAt(i) > 255)
				len--;
		}
		return oStr;
	}
	/**
	 * 函 数 名：strRight
	 * 功能描述：拷贝序号从len到最后范围的字符串
	 * 输入参数：将要转换的字符串
	 * 输出参数：拷贝字符串
	 */
	public static String strRight(String s, int len)
	{
		String oStr = "";
		// Walks from the end with len as a width; "ab中" with 3 gives "b中".
		for (int i = s.length() - 1; i >= 0; i--)
		{
			if (i >= s.length() - len)
				oStr = s.charAt(i) + oStr;
			if (s.charAt(i) > 255)
				len--;
		}
		return oStr;
	}
	/**
	 * 函 数 名：strSplit
	 * 功能描述：分割字符串
	 * 输入参数：将要转换的字符串list
	 * 输出参数：拷贝字符串
	 */
	public static String[] strSplit(String list, String seperators,boolean include)
	{
		// With include true, separators come back as tokens of their own. The array is sized by
		// countTokens first, and runs of separators yield no empty tokens.
		StringTokenizer tokens = new StringTokenizer(list, seperators,include);
		String[] result = new String[tokens.countTokens()];
		int i = 0;
		while (tokens.hasMoreTokens())
			result[i++] = tokens.nextToken();
		return result;
	}    
    /**
     * 函 数 名：moneyFormat()
     * 功能描述：对金额进行格式化为定长的字符串，decimal<=0 整型进行处理；
     * decimal>0 浮点型
     * 输入参数：将要转换的数值及所要转换的字符串长度，是否检查空值的标志
     * 输出参数：金融流中的金额格式
     */
    public static String moneyFormat(String value, int ilen, int decimal, boolean bCheck)throws Exception
    {
        double d = 0;
        // The width is checked first; a blank value with bCheck true skips formatting and ends in
        // the field of spaces at the bottom.
        if (ilen<=0) 
        {
           throw new Exception("金额格式长度不能小于等于○！");
        }
        if (value==null||value.trim().equals(""))
        {
            if(bCheck==false) 
            {
                throw new Exception("输入数据不能为空！");
            } 
            else{}
        }
        else
        {
            d = Double.parseDouble(value.trim());
            if (decimal<=0) 
            {
            	  // With no decimals, the value is rounded to a whole number and cast to long.
            	  long l = (long)GitArith.round(d, 0);
            	  if(l <0)
            	  {
            	      // A negative amount is written as a minus sign followed by its magnitude in
            	      // ilen-1 positions, then cut to ilen.
            	      return Format.sprintf("-%0-" + (ilen-1) + "d", -l).substring(0,ilen);
            	  }
            	  else
            	  {
                    return Format.sprintf("%0-" + ilen + "d", l).substring(0,ilen);
            	  }
            } 
            else 
            {
                // Rounded to decimal places; for ilen 10 and decimal 2 the positive pattern is
                // %-10.2f.
                d = GitArith.round(d, decimal);
            	  if(d <0)
            	  {
            	      return Format.sprintf("-%-" + (ilen-1) + "." + decimal + "f", -d).substring(0,ilen);
            	  }
            	  else
            	  {
                    return Format.sprintf("%-" + ilen + "." + decimal + "f", d).substring(0,ilen);
            	  }
            }
        }
        return Format.sprintf("%-" + ilen + "." + ilen + "s", " ");
    }
    /**
     * 函 数 名：moneyFormat()
     * 功能描述：对金额进行格式化为定长的字符串，decimal<=0 整型进行处理；
     * decimal>0 浮点型
     * 输入参数：将要转换的数值及所要转换的字符串长度
     * 输出参数：金融流中的金额格式
     */
    public static String moneyFormat(String value, int ilen, int decimal)throws Exception
    {
        return moneyFormat(value,ilen,decimal,false);
    }
    public static BigDecimal moneyFormat(BigDecimal decimal)
    {
        BigDecimal bd = new BigDecimal(0);
        if(decimal == null)
          return bd;
        // Amounts strictly between 0 and 0.5 become 1 instead of rounding to 0.
        if(decimal.doubleValue()<0.5 && decimal.doubleValue()>0){
        	     return new BigDecimal(1);
        	}
        	
        try
        {
        	  // Dividing by 1 at scale 0 with HALF_UP rounds to a whole number, e.g. 2.5 gives 3
        	  // and -0.3 gives 0. Any exception gives 0.
        	  decimal = decimal.divide(new BigDecimal("1"),0,BigDecimal.ROUND_HALF_UP);
        }
        catch(Exception e)
        {
      	  return bd;
        }
        return decimal;
    }
    
    public static Double moneyFormat(Double decimal)
    {
        Double bd = new Double(0);
        // Null gives 0.0; other values are rounded to two places by myround.
        if(decimal == null)
          return bd;
        	
        try
        {
      	  decimal = myround(decimal);
        }
        catch(Exception e)
        {
      	  return bd;
        }
        return decimal;
    }
    
    public static Double myround(Double num) {   
        // Building from String.valueOf uses the decimal text of the double, so 2.675 rounds half
        // up to 2.68.
        BigDecimal b = new   BigDecimal(String.valueOf(num));
        num = Double.valueOf(b.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        return num;
      } 

    /**
     * 函 数 名:strFillChar()
     * <p>功能描述:以某字符填充字符串
     * <br>生成指定长度的由某字符相同的字符串
     * 输入参数:填写次数，要填充的字符
     * 输出参数:新的字符串
     */
    public static String strFillChar(int num,char c0)
    {
        String retStr = "";
        // A count of zero or less gives an empty string.
        for(int i=0;i<num;i++)
        {
            retStr += c0;
        }
        return retStr;
    }
    /**
     * 函 数 名:checkStr()
     * 功能描述:检查是否为某字符组成
     * 输入参数:要检查的字符串，检查长度，检查字符
     * 输出参数:true 或者 false
     */
    public static boolean checkStr(String value,int num,char c0)
    {
        // Blank values and a count of 0 give false, so "   " never matches even with num 3 and a
        // space.
        if(value==null||value.trim().equals(""))
            return false;
        if(num==0)
            return false;
        if(value.equals(strFillChar(num,c0)))
            return true;
        else
            return false;
    }
    
   /**
    * 函 数 名:checkDate()
    * 功能描述:检查是否日期格式(YYYY-MM-DD)是否合理
    * 输入参数:要检查的日期字符串(YYYY-MM-DD)
    * 输出参数:true 或者   false;
    */

    public static boolean checkDate(String pt) 
    {
    	if (pt == null || pt.trim().equals(""))
    	{
    		log.debug("日期格式检查，参数不能为空！");
    		return false;
    	}
    	pt = pt.trim();
		// Positions 4 and 7 must be dashes. Each part is then checked by range only: year above
		// 1900, month 1 to 12, day 1 to 31.
		if (pt.charAt(4) == '-' && pt.charAt(7) == '-')
		{
			if(Integer.parseInt(pt.substring(0, 4)) <= 1900)
			{
				return false;
			}
			else
			{
				if(Integer.parseInt(pt.substring(5, 7)) >= 1 && Integer.parseInt(pt.substring(5, 7)) <= 12)
				{
					if(Integer.parseInt(pt.substring(8, 10)) >= 1 && Integer.parseInt(pt.substring(8, 10)) <= 31)
						return true;
					else
					{
						log.debug("日期不在1到31之间！");
						return false;
					}
					
				}
				else
				{
					log.debug("月份不在1到12之间！");
					return false;
				}
				
			}
		}
		else
		{
			log.debug("录入格式不是YYYY-MM-DD");
			return false;
		}
    }
    /**
    * 函 数 名:ckPersonID()
    * 功能描述:15位或18位身份证的验证
    * 输入参数:身份证号码
    * 输出参数:true 验证通过,false 验证未通过
    */
    public static boolean ckPersonID(String personId)throws Exception
    {
        
        boolean ret=false;
        
        // A 15-character value passes with no further test, 18 characters go to checkPersonId, and
        // any other length fails.
        switch (personId.length())
        {
	        case 15:
	        	ret = true;
	        	break;
	        case 18:
	        	ret = checkPersonId(personId);
	        	break;	        	
		   	default:
		   		ret=false;
        }
        return ret;
    }
    
    
    /**
     * 检查身份证号码的有效性。
     * @param idcard 身份证号码
     * @return boolean true:有效; false:无效.
     */

     public static boolean checkCertCode(String idcard)   
     {   
              boolean ret = true;   
              String str_tmp = null;   
              String str_yyy_mm_dd = null;   
              String str_y = null;   
              String str_m = null;   
              String str_d = null;   
              int i_y = 0;   
              int i_m = 0;   
              int i_d = 0;   
              if (idcard == null)   
              {   
                        ret = false;   
                        return ret;   
              }   
              // 15 digits, or 17 digits and the check character
              if ( (idcard.length() != 15)&& (idcard.length() != 18) || !idcard.matches("[0-9]{15}|[0-9]{17}."))   
              {   
                        ret = false;   
                        return ret;   
              }   
              if (idcard.length() == 15)
              {idcard = uptoeighteen(idcard);}
              // Characters 6 to 13 hold the birth date as yyyyMMdd.
              str_tmp = idcard.substring(6, 14);   
              if (str_tmp == null || str_tmp.trim().length()!=8)   
              {   
                        ret = false;   
                        log.debug("身份证号码:"+idcard+"出生日期不对！");
                        return ret;
              }   
              str_y = str_tmp.substring(0, 4);   
              i_y = Integer.parseInt(str_y);   
              // Birth years before 1900 or after the current year are rejected.
              if (i_y < 1900 || i_y > Calendar.getInstance().get(Calendar.YEAR))   
              {   
                        ret = false;   
                        log.debug("身份证号码:"+idcard+"年份不对！");
                        return ret;   
              }   
              str_m = str_tmp.substring(4, 6);   
              i_m = Integer.parseInt(str_m);   
              if (i_m < 1 || i_m > 12)   
              {   
                        ret = false;   
                        log.debug("身份证号码:"+idcard+"出生月份不对！");
                        return ret;   
              }   
              str_d = str_tmp.substring(6, 8);   
              i_d = Integer.parseInt(str_d);
              if (i_d < 1 || i_d > 31)   
              {   
                        ret = false;   
                        log.debug("身份证号码;"+idcard+"出生日期不对！");
                        return ret;   
              }   
              str_yyy_mm_dd = str_y+"-"+str_m+"-"+str_d;
              // checkDate receives the parts joined as yyyy-MM-dd, so its dash test passes and
              // only its ranges apply.
              if(!checkDate(str_yyy_mm_dd))
              {
            	  ret = false; 
            	  return ret;
              }
              else
              {
	                //身份证校验位
	        	      String verify = idcard.substring(17, 18);
	        		
	        		    // Compared as text, so a lowercase x fails because getVerify returns "X".
	        		    if(!verify.equals(getVerify(idcard)))
	        		    {
	        			      ret = false;
	                    log.debug("身份证号码:"+idcard+"校验位错误！");
	                    return ret;
	        		    } 
              }
              return ret;   
    }   
    
    /**
     * 身份证计算校验码
     * @param eightcardid 身份证号码
     * @return String 校验码
     */
    
    static final int[] wi = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1 }; // 加权因子
    /**
     * vi is indexed by the weighted sum modulo 11. Remainder 2 is answered with X in getVerify, so
     * that entry is not read.
     */
    static final int[] vi = { 1, 0, 88, 9, 8, 7, 6, 5, 4, 3, 2 }; // 校验码
    
    public static String getVerify(String eightcardid) 
    {
            // Each call has its own digits, so concurrent calls do not disturb each other.
            int[] digits = new int[18];

            int remaining = 0;
            // An 18-character number loses its check character, so only the first 17 are summed.
            if (eightcardid.length() == 18) 
            {
                eightcardid = eightcardid.substring(0, 17);
            }
            // Any other length leaves remaining at 0, giving "1". A non-digit among the 17 throws
            // NumberFormatException.
            if (eightcardid.length() == 17)
            {
                int sum = 0;
                for (int i = 0; i < 17; i++) 
                {
                    String k = eightcardid.substring(i, i + 1);
                    digits[i] = Integer.parseInt(k);
                }
                for (int i = 0; i < 17; i++)
                {
                    // Only the first 17 of the 18 weights are used.
                    sum = sum + wi[i] * digits[i];
                }
                 remaining = sum % 11;
             }
            // Example: a remainder of 0 gives "1", 3 gives "9", and 2 gives "X".
            return remaining == 2 ? "X" : String.valueOf(vi[remaining]);
     }  
     
     /**
      * 15位身份证号转换为18位
      * @param fifteencardid 身份证号码
      * @return String 新身份证号码
      */
    
     public static String uptoeighteen(String fifteencardid)
     {
        	// The 6-character prefix, "19" and the remaining 9 characters make 17 digits, and the
        	// check character makes 18.
        	String eightcardid = fifteencardid.substring(0,6);
        	 eightcardid = eightcardid + "19";
        	 eightcardid = eightcardid + fifteencardid.substring(6,15);
        	 eightcardid = eightcardid+getVerify(eightcardid);
        	 return eightcardid;
      }
     /**
	   * 判断是否为日期，根据指定日期格式判断
	   * 输入参数:
	   * str_input 日期型字符串
	   * rDateFormat 日期格式。如rDateFormat="yyyy.MM.dd"、rDateFormat="yyyy-MM-dd"
	   * 返回值:true 是指定日期格式;false 不是指定日期格式  
	   */
    public static boolean isDate(String str_input, String rDateFormat) 
    {
		if (!isNull(str_input)) 
		{
		    // A new non-lenient formatter is made per call. parse reads from the start and need
		    // not use the whole text, so characters after a valid date are accepted. Null input
		    // gives false.
		    SimpleDateFormat formatter = new SimpleDateFormat(rDateFormat);
		    formatter.setLenient(false);
		    try 
		    {
		        formatter.format(formatter.parse(str_input));
		    } 
		    catch (Exception e) 
		    {
		        return false;
		    }
		    return true;
		}
		return false;
	}
    /**
     * 判断是否为空。
     * 输入参数:str 被判断的字符串。
     * 返回值:true：为空；false：不为空。
     */
   public static boolean isNull(String str)
   {
       if ( str == null )
           return true;
       else
           return false;
       
   }
       /**
	   * 检查日期型:yyyy.MM.dd和 yyyy-MM-dd
	   * 输入参数:strDate日期型字符串
	   * 返回值: true 合法 false不合法  
	   */
    public static boolean checkIdDate(String str) 
    {	  
    	  // The non-short-circuit | always tries both patterns, and either match gives true.
    	  if (isDate(str, "yyyy.MM.dd") | isDate(str, "yyyy-MM-dd"))
             { 
    	     return true; 
    	     }
    	  else 
    	  {
            return false;
           }
     }  
	  /**
	    * 函 数 名:checkPersonId()
	    * 功能描述:检查身份证的合理性
	    * 输入参数:身份证
	    * 输出参数:true 或者   false;
	    */    	
    	  
      private static boolean checkPersonId(String personId)
      {    
  	    // 校验位
      	 String[] strJiaoYan={"1","0","X","9","8","7","6","5","4","3","2"};
          // 加权数
      	 int[] intQuan={7,9,10,5,8,4,2,1,6,3,7,9,10,5,8,4,2,1};
      	 int intTemp=0;
      	 // Characters 6 to 13 are the birth date as yyyyMMdd.
      	 String dateValue=personId.substring(6,14);
      	 SimpleDateFormat Simplefmt = new SimpleDateFormat("yyyyMMdd");
      	 Simplefmt.setLenient(false);
         ParsePosition pos = new ParsePosition(0);
         // Parsing is not lenient, so an impossible date such as month 13 or day 32 fails here.
         Date dtime = Simplefmt.parse(dateValue, pos);
         if(dtime == null)
         {
        	 return false;
         }

          // Weights the first length-1 characters; any non-digit ends the check with false.
          for ( int i=0;i<personId.length()-1;i++ )
          {    
              try 
              {
            	  intTemp+=Integer.parseInt(personId.substring(i,i+1))*intQuan[i];
              }
              catch ( NumberFormatException ex )
              {    
                  return false;
              }
          }    

         intTemp %= 11;    
         // The remainder picks the expected last character, compared exactly, so a lowercase x
         // fails.
         return personId.substring(personId.length()-1).equals(strJiaoYan[intTemp]);    
     } 
      
      public static String NullToSpace(String str)
      {
         // Null becomes an empty string; other values are returned unchanged.
         if(str == null){
           return "";
         }
         else{return str;}
      }       

    public static void main(String[] args) 
    {
        // Logs the result of checking a sample 18-character ID.
        log.debug("{}", checkCertCode("13292419710102032X"));
        
        try
        {
        	// 0.33 lies between 0 and 0.5, so moneyFormat returns 1.
        	BigDecimal b = new BigDecimal(0.33);
      	    log.debug("test:"+moneyFormat(b));
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
    }
}
