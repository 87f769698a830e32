/*
 * Checks combat on the real game, rendered frame by frame through GameHarness: enemies walking
 * into range and striking on a 350 ms timer, the damage rules for player and enemies, the chainsaw
 * cutting up to two enemies a frame, and gold and cleanup after kills. Timers that read
 * System.nanoTime are moved back by reflection rather than waited out, so each test runs in a few
 * frames and gives the same result every time.
 */
package com.miveren.chainsawmassacre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import org.junit.Test;

/** Enemies attacking the player, the chainsaw, kills and gold. */
public class CombatTest extends GameHarness {

	/** Lets every enemy's attack timer run past its 350 ms, then renders one frame. */
	private void attackTimersElapse() throws Exception {
		// Moving startchecktime 400 ms back means each enemy sees more than 350 ms gone on the
		// next frame, so the hit lands there without any sleep.
		for (Enemy e : screen.enemyarray) set(e, "startchecktime", System.nanoTime() - 400_000_000L);
		frame();
	}

	@Test
	public void enemiesStopAtThePlayerAndHitByType() throws Exception {
		frame();
		Player player = screen.player;
		// These exact drops for types 1 to 3 need the player's starting Armor to be 0, since
		// damagePlayer subtracts the armor from each hit (see playerDamageRules).
		float[] damage = {0.6f, 2f, 4f};
		for (int type = 1; type <= 3; type++) {
			// Clearing first leaves only the new enemy in range, so the health drop is exactly one
			// hit of its type.
			screen.enemyarray.clear();
			Enemy enemy = spawnInFront(type);
			frame();
			frame();
			assertTrue(enemy.infrontofplayer);
			// Placed at player + 85, the enemy must have settled at player + 83 within two frames.
			assertEquals(player.PosX + 83, enemy.PosX, 3f);
			float before = player.health;
			// One more frame must not hit yet, because the 350 ms since the enemy stopped have not
			// passed.
			frame();
			assertEquals("no hit before 350 ms", before, player.health, 0f);
			attackTimersElapse();
			assertEquals(before - damage[type - 1], player.health, 1e-4f);
			// The health bar sprite is as wide as the health, so 100 health draws 100 units wide.
			assertEquals("health bar width is the health", player.health, player.healthsprite.getWidth(), 0f);
			assertEquals(enemy.health, enemy.healthsprite.getWidth(), 0f);
		}
		// The first damage number is the zombie's 0.6 hit and reads 15, which is 0.6 × 25, the
		// same factor as 3 health reading 75 in enemyDamageRules.
		assertEquals("a zombie's 0.6 shows as 15", "15 ", player.damagearray.first().damagetext);
	}

	@Test
	public void playerDamageRules() throws Exception {
		Player player = screen.player;
		player.Armor = 1.5f;
		// With Armor 1.5 a hit of 4 costs 4 - 1.5 = 2.5, leaving 97.5.
		player.damagePlayer(4);
		assertEquals(97.5f, player.health, 0f);
		player.damagePlayer(1.5f);
		assertEquals("armor covers the hit", 97.5f, player.health, 0f);
		// Three hits have landed within 200 ms, and only the first added a damage number.
		player.damagePlayer(2);
		assertEquals("one damage number per 200 ms", 1, player.damagearray.size);
		set(player, "start_time", System.nanoTime() - 300_000_000L);
		// start_time was just moved 300 ms back, past the 200 ms gap, so this hit adds a second
		// number.
		player.damagePlayer(2);
		assertEquals(2, player.damagearray.size);
		player.health = 1.2f;
		// Armor is still 1.5, so this hit costs 0.5 and would leave 0.7, yet health must end at
		// exactly 0.
		player.damagePlayer(2);
		assertEquals("health stops at 0", 0f, player.health, 0f);
	}

	@Test
	public void chainsawCutsTwoEnemiesAFrameScaledByType() throws Exception {
		frame();
		Enemy zombie = spawnInFront(screen.ENEMYTYPE_ZOMBIE);
		Enemy skeleton = spawnInFront(screen.ENEMYTYPE_SKELETON);
		Enemy light = spawnInFront(screen.ENEMYTYPE_MALE_LIGHT);
		frame();
		// x 1200 lies in the rightmost sixth of the 1280-wide screen, which starts at about 1067,
		// so the touch starts the chainsaw.
		touchDown(1200, 400);
		assertTrue(screen.doattackone);
		frame();
		// One cutting frame takes 4 from the zombie and 0.8 from the skeleton, so the cut is
		// scaled by enemy type.
		assertEquals(96f, zombie.health, 1e-4f);
		assertEquals(99.2f, skeleton.health, 1e-4f);
		assertEquals("only two a frame", 100f, light.health, 0f);
		// Removing the zombie frees one of the two slots, so the next frame cuts the third enemy
		// for 0.4.
		screen.enemyarray.removeValue(zombie, true);
		frame();
		assertEquals(99.6f, light.health, 1e-4f);

		ParticleEffect blood = screen.bloodeffectright;
		for (int i = 0; i < 60; i++) frame();
		assertFalse("blood sprays on the cutting frames", blood.isComplete());
		// While cutting, rezachkaspeed holds at 1.5, and the engine sound's pitch is set to the
		// same value.
		assertEquals(1.5f, screen.rezachkaspeed, 0f);
		verify(sounds.get("sounds/chainsawstatic.ogg"), atLeastOnce()).setPitch(anyLong(), eq(1.5f));

		touchUp(1200, 400);
		assertFalse(screen.doattackone);
		// After release, rezachkaspeed drifts back to about 0.7 within 600 frames, and the blood
		// effect runs out.
		for (int i = 0; i < 600; i++) frame();
		assertEquals("idle speed settles near 0.7", 0.7f, screen.rezachkaspeed, 0.01f);
		assertTrue(blood.isComplete());
	}

	@Test
	public void chainsawNeedsHealthAndTheRightSixth() {
		// x 1000 is left of the rightmost sixth, so nothing starts; then health 0 blocks a touch
		// even inside that sixth.
		touchDown(1000, 400);
		assertFalse(screen.doattackone);
		screen.player.health = 0;
		touchDown(1200, 400);
		assertFalse(screen.doattackone);
	}

	@Test
	public void enemyDamageRules() {
		frame();
		Enemy skeleton = spawnInFront(screen.ENEMYTYPE_SKELETON);
		skeleton.health = 3;
		// The hit is clamped to the 3 health that is left, and the number shows those 3 as 75, not
		// the 20 that was asked.
		skeleton.damageEnemy(20);
		assertEquals("a hit past the health is clamped", 0f, skeleton.health, 0f);
		assertEquals("health 3 shows as 75", "75 ", skeleton.damagearray.peek().damagetext);
		Enemy zombie = spawnInFront(screen.ENEMYTYPE_ZOMBIE);
		zombie.health = 4.5f;
		// 4.5 - 4 leaves 0.5, and health below 1 is set to 0.
		zombie.damageEnemy(4);
		assertEquals("below 1 counts as dead", 0f, zombie.health, 0f);
		// hasjustdied reports a death only once: true on the first call and false after it.
		assertTrue(zombie.hasjustdied());
		assertFalse(zombie.hasjustdied());
	}

	@Test
	public void killsGiveGoldOnceAndBodiesGoAfter600Frames() throws Exception {
		for (int i = 0; i < 11; i++) frame();
		// The texture count is taken before any enemy exists, so the end of the test can check
		// that removed enemies gave theirs back.
		int textures = Texture.getNumManagedTextures();
		Enemy zombie = spawnInFront(screen.ENEMYTYPE_ZOMBIE);
		// At health 4, one chainsaw frame, which takes 4 from a zombie, kills it.
		zombie.health = 4;
		frame();
		touchDown(1200, 400);
		frame();
		touchUp(1200, 400);
		assertEquals(0f, zombie.health, 0f);
		frame();
		frame();
		assertEquals(1, get(screen, "kills"));
		// Within two frames the kill is counted and paid, giving 54 gold; the other two kills
		// below add 30 more, for 84.
		assertEquals(54, screen.GoldCoins);

		// Setting health to 0 directly also counts as a kill.
		spawnInFront(screen.ENEMYTYPE_SKELETON).health = 0;
		spawnInFront(screen.ENEMYTYPE_MALE_LIGHT).health = 0;
		frame();
		frame();
		assertEquals(3, get(screen, "kills"));
		assertEquals(84, screen.GoldCoins);
		for (int i = 0; i < 600; i++) frame();
		assertEquals(0, screen.enemyarray.size);
		// kills stays at 3 after the bodies are removed, so no enemy is counted or paid twice.
		assertEquals(3, get(screen, "kills"));
		assertEquals("removed enemies free their fonts", textures, Texture.getNumManagedTextures());
	}
}
