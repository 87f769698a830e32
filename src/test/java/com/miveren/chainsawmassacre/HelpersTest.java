/*
 * Checks GameScreen.round, randInt, Player.roundfloat and the two position helpers against fixed
 * values.
 */
package com.miveren.chainsawmassacre;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The public number helpers. */
public class HelpersTest extends GameHarness {

	@Test
	public void numberHelpers() {
		assertEquals(2.35, GameScreen.round(2.345678, 2), 0);
		assertEquals("the exact binary value of 1.005 is below it", 1.0, GameScreen.round(1.005, 2), 0);
		assertThrows(IllegalArgumentException.class, () -> GameScreen.round(1, -1));
		for (int i = 0; i < 200; i++) {
			int r = GameScreen.randInt(3, 6);
			assertTrue(r >= 3 && r <= 6);
		}
		// randInt includes both ends, so (7, 7) can only give 7.
		assertEquals(7, GameScreen.randInt(7, 7));
		// roundfloat(1, 2.45f) rounds to one decimal place and gives 2.5.
		assertEquals(2.5f, Player.roundfloat(1, 2.45f), 0f);

		frame();
		assertArrayEquals(new float[] {368.064f, -23.06f}, screen.getplayerPos(0, 0), 1e-3f);
		assertArrayEquals(new float[] {454.5f, -6f}, screen.getTirePos(0, 0), 1e-3f);
	}
}
