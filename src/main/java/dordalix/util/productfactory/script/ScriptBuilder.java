/*
 * Command-line entry point that loads script function help from the source named
 * jsFunctionHelp.xml and logs, at debug level, the sample returned for isWorkingDay.
 */
package dordalix.util.productfactory.script;

import com.weldelin.easyjs.script.ScriptHelp;
import com.weldelin.easyjs.scriptvalues_mod.ScriptValuesHelp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScriptBuilder {
	private static Logger log =  LoggerFactory.getLogger(ScriptBuilder.class);
	public static void main(String[] args) {
		try {
			ScriptHelp sh = new ScriptHelp("jsFunctionHelp.xml");
			ScriptValuesHelp svHelp = new ScriptValuesHelp("jsFunctionHelp.xml");
			log.debug("svHelp:" + svHelp.getSample("isWorkingDay", ""));	
			
		} catch (Exception e) {
			// Failures are printed here, not rethrown, so main returns normally.
			e.printStackTrace();
		}
		
		
	}

}
