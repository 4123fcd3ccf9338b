/*
 * Checks that DateHelper.parseDate reads RFC 822 and ISO 8601 timestamps and returns null for text
 * that is no date.
 */
package com.mivorio.dev50010.app386433;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DateHelperTest {
	@Test
	public void parsesRfc822() {
		assertEquals(1709633730000L, DateHelper.parseDate("Tue, 05 Mar 2024 11:15:30 +0100").getTime());
	}

	@Test
	public void parsesIso8601() {
		// 11:15:30 at +01:00 and 10:15:30 at Z are the same instant, so both must give the same
		// epoch millis as the RFC 822 case.
		assertEquals(1709633730000L, DateHelper.parseDate("2024-03-05T11:15:30+01:00").getTime());
		assertEquals(1709633730000L, DateHelper.parseDate("2024-03-05T10:15:30Z").getTime());
	}

	@Test
	public void textThatIsNoDateGivesNull() {
		assertNull(DateHelper.parseDate("yesterday"));
	}
}
