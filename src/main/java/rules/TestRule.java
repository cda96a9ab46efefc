/*
 * Command-line driver that runs rule R0002 through RuleService with a fixed parameter map and logs
 * each returned message at debug level.
 */
package rules;

import com.weldelin.easyrule.models.MessageObj;
import com.weldelin.easyrule.service.RuleService;
import com.weldelin.easyrule.util.RuleException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TestRule {
	private static Logger log =  LoggerFactory.getLogger(TestRule.class);
	public static void main(String[] args) {
		try {
			RuleService rs = new RuleService();
			// All four values are put as strings, including num.
			Map<String, Object> paramMap = new HashMap<>();
			paramMap.put("num", "1");
			paramMap.put("cardNo", "11010119900101001X");
			paramMap.put("bigclasscd","CUSZONE");
			paramMap.put("cusId", "52591b9280624a348c012d926d238fa8");
			List<MessageObj> msgList = rs.runRule("R0002", paramMap);
			for(MessageObj messageObj:msgList){
				log.debug(messageObj.getMessageInfo());
			}
			

		} catch (RuleException e) {
			// Only RuleException is caught here; unchecked exceptions still propagate out of main.
			e.printStackTrace();
		}
		
	}

}
