/*
 * Checks that create() builds a screen with the player and its animations, that nothing spawns
 * before the countdown ends, and that the first enemy, a zombie, walks left until it stops 83 to
 * 88 units right of the player.
 */
package com.miveren.chainsawmassacre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The desktop game starts with its assets, and after the countdown a zombie walks up. */
public class GameStartTest extends GameHarness {

	@Test
	public void startsAndAZombieWalksUpAfterTheCountdown() throws Exception {
		assertNotNull(screen.player);
		assertEquals(8, screen.walkrightanimation.getKeyFrames().length);
		assertEquals(5, screen.animationattacktwo.getKeyFrames().length);
		assertSame(screen, game.getScreen());

		frame();
		assertEquals(0, screen.enemyarray.size);
		endCountdown();
		assertEquals(1, screen.enemyarray.size);
		Enemy zombie = screen.enemyarray.get(0);
		assertEquals(screen.ENEMYTYPE_ZOMBIE, zombie.enemytype);
		float start = zombie.PosX;
		// Up to 3000 frames, stopping early once the zombie reaches the player; the 300 frames
		// after that check it stays there.
		for (int i = 0; i < 3000 && !zombie.infrontofplayer; i++) frame();
		assertTrue(zombie.PosX < start);
		for (int i = 0; i < 300; i++) frame();
		assertTrue(zombie.infrontofplayer);
		assertTrue(zombie.PosX >= screen.player.PosX + 83 && zombie.PosX < screen.player.PosX + 88);
	}
}
