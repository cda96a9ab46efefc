/*
 * Checks that Service reads its driver settings from the loan properties. It also checks that a
 * system property set before reload overrides the file value, both through the getter and through
 * the property key.
 */
package dordalix.cfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ServiceTest {

	@Test
	public void readsLoanPropertiesAndSystemPropertyOverrides() {
		assertEquals("org.h2.Driver", Service.getDriverClass());
		// The build passes -Dcom.weldelin.loan.driver_url=jdbc:h2:mem:... in place of the file database.
		assertTrue(Service.getDriverUrl().startsWith("jdbc:h2:mem:"));

		System.setProperty(Environment.LINKMAN_NAME, "service-test");
		try {
			Service.reload();
			assertEquals("service-test", Service.getLinkmanName());
			assertEquals("service-test", Service.getProperty("com.weldelin.loan.linkmanname"));
		} finally {
			// Cleared in finally so the override does not leak to later tests in the same JVM.
			System.clearProperty(Environment.LINKMAN_NAME);
		}
	}
}
