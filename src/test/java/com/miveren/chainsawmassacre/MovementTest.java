/*
 * Checks walking through the two arrow zones at the bottom left, the camera following the player,
 * the slowdown from enemies in front and the limits at both ends; step() returns how far the
 * player moved in one frame.
 */
package com.miveren.chainsawmassacre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Walking by the arrow zones, slowed by enemies in front, with the camera following. */
public class MovementTest extends GameHarness {

	private float step() {
		float before = screen.player.PosX;
		frame();
		return screen.player.PosX - before;
	}

	@Test
	public void arrowZonesWalkAndTheCameraFollows() {
		frame();
		// (190, 660) is the forward arrow, at 5 units a frame; (60, 660) is the backward one.
		touchDown(190, 660);
		assertEquals(5f, step(), 0f);
		assertEquals(-320f, screen.camera.position.x, 0f);
		touchUp(190, 660);
		assertEquals(0f, step(), 0f);
		touchDown(60, 660);
		assertEquals(-5f, step(), 0f);
		touchUp(60, 660);

		screen.player.PosX = 300;
		frame();
		// With the player at x 300, the camera sits at 300 - 520 = -220.
		assertEquals("the camera follows near the edge", -220f, screen.camera.position.x, 0f);
	}

	@Test
	public void touchesOutsideTheZonesDoNotWalk() {
		frame();
		// A touch near the top, one right of the forward arrow, or one on the health shop button
		// must not start walking.
		touchDown(190, 200);
		assertEquals("the top of the screen", 0f, step(), 0f);
		touchDown(240, 660);
		assertEquals("past the forward arrow", 0f, step(), 0f);
		touchDown((int) screen.AddHealthSprite.getX() + 5, 720 - (int) screen.AddHealthSprite.getY() - 5);
		assertFalse("a shop button is not an arrow", screen.player.ismoving);
	}

	@Test
	public void enemiesInFrontSlowTheStep() {
		frame();
		spawnInFront(screen.ENEMYTYPE_ZOMBIE);
		frame();
		touchDown(190, 660);
		// The step is divided by (enemies in front + 1) × 0.8: one zombie gives 5 / 1.6 = 3.125,
		// and three zombies give 5 / 3.2 = 1.5625.
		assertEquals(5 / (2 * 0.8f), step(), 1e-4f);
		spawnInFront(screen.ENEMYTYPE_ZOMBIE);
		spawnInFront(screen.ENEMYTYPE_ZOMBIE);
		frame();
		assertEquals(5 / (4 * 0.8f), step(), 1e-4f);
	}

	@Test
	public void walkingStopsAtTheBounds() {
		frame();
		screen.player.PosX = 1298;
		touchDown(190, 660);
		// From 1298, one step reaches 1303 and the next is blocked; going back from -278 stops at
		// -283 in the same way.
		step();
		assertEquals(0f, step(), 0f);
		assertEquals(1303f, screen.player.PosX, 0f);
		screen.player.PosX = -278;
		touchDown(60, 660);
		step();
		assertEquals(0f, step(), 0f);
		assertEquals(-283f, screen.player.PosX, 0f);
	}
}
