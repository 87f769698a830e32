/*
 * Checks the health refill and the shield upgrades bought by tapping their HUD sprites, that
 * nothing can be bought after game over, that game over needs a first touch and then freezes the
 * controls and spawning, and that the reload button resets the level.
 */
package com.miveren.chainsawmassacre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;

/** The shop, the reload button and game over. */
public class ShopAndLevelTest extends GameHarness {

	@Test
	public void shopSellsHealthAndShieldLevels() {
		// create() has already loaded the buy sound, so its mock exists.
		Music buy = music.get("sounds/buyitem1.ogg");
		Player player = screen.player;
		player.health = 50;
		tap(screen.AddHealthSprite);
		assertEquals("50 gold is too little", 50f, player.health, 0f);
		screen.GoldCoins = 2000;
		// At 95 health, which is not below 90, the refill is refused and no gold is spent.
		player.health = 95;
		tap(screen.AddHealthSprite);
		assertEquals("only below 90 health", 2000, screen.GoldCoins);
		player.health = 50;
		// From 50 health the refill fills to 100 and costs 80 gold, so 2000 becomes 1920.
		tap(screen.AddHealthSprite);
		assertEquals(100f, player.health, 0f);
		assertEquals(1920, screen.GoldCoins);
		verify(buy).play();

		// Each level costs 1.25 times the last with the fraction dropped: 200, 250, 312.5 becomes
		// 312, then 390.
		int[] costs = {200, 250, 312, 390};
		for (int cost : costs) {
			int gold = screen.GoldCoins;
			assertEquals(cost, screen.shieldcost);
			tap(screen.ShieldSprite);
			assertEquals(gold - cost, screen.GoldCoins);
		}
		// 0.5 armor per level: 4 levels give 2, and 9 give 4.5.
		assertEquals(2f, player.Armor, 0f);
		assertEquals(4, screen.shieldlevel);
		// Five plays: the refill and four shield levels.
		verify(buy, times(5)).play();

		screen.GoldCoins = 100000;
		for (int i = 0; i < 10; i++) tap(screen.ShieldSprite);
		assertEquals("at most 9 levels", 9, screen.shieldlevel);
		assertEquals(4.5f, player.Armor, 0f);
	}

	@Test
	public void nothingIsBoughtAfterGameOver() {
		screen.GoldCoins = 1000;
		screen.player.health = 50;
		// With isGameOver set directly, both shop taps must leave the gold alone and play no buy
		// sound.
		screen.isGameOver = true;
		tap(screen.AddHealthSprite);
		tap(screen.ShieldSprite);
		assertEquals(1000, screen.GoldCoins);
		verify(music.get("sounds/buyitem1.ogg"), never()).play();
	}

	@Test
	public void reloadRestartsTheLevel() throws Exception {
		frame();
		Music intro = music.get("sounds/LoopsS44_start.ogg");
		endCountdown();
		// This first touch starts the level, and only after it can health 0 end the game.
		touchDown(190, 660);
		frame();
		screen.player.health = 0;
		frame();
		assertTrue(screen.isGameOver);
		assertTrue(screen.enemyarray.size > 0);
		// The count less one per enemy: each enemy holds one managed texture, its font's, and the
		// reload must dispose of them all.
		int textures = Texture.getNumManagedTextures() - screen.enemyarray.size;

		tap(screen.reloadlevelsprite);
		frame();
		assertFalse(screen.isGameOver);
		assertEquals(0f, screen.player.PosX, 0f);
		assertEquals(100f, screen.player.health, 0f);
		assertEquals(0, screen.enemyarray.size);
		assertEquals("each cleared enemy frees its font", textures, Texture.getNumManagedTextures());
		// The countdown returns to 6 and wave_difference to 0, as on a fresh level.
		assertEquals(6, get(screen, "timebeforestart"));
		assertEquals(0, get(screen, "wave_difference"));
		// One count for the game over and one for the reload.
		assertEquals("game over and reload both count for the ad", 2, GameScreen.isgameoveradshowntimes);
		verify(intro, times(3)).play();
	}

	@Test
	public void gameOverOnceAfterTheFirstTouch() throws Exception {
		frame();
		// Health 0 before any touch does not end the game.
		screen.player.health = 0;
		frame();
		assertFalse("not before the level has started", screen.isGameOver);
		screen.player.health = 100;
		touchDown(190, 660);
		frame();
		// After the first touch even health 0.5 ends the game.
		screen.player.health = 0.5f;
		frame();
		assertTrue(screen.isGameOver);
		assertFalse("the controls are released", screen.player.ismoving);
		// Another frame must not count the game over a second time, so the counter stays 1.
		frame();
		assertEquals(1, GameScreen.isgameoveradshowntimes);

		float x = screen.player.PosX;
		// Walking and chainsaw touches are both ignored after game over.
		touchDown(190, 660);
		touchDown(1200, 400);
		frame();
		assertEquals(x, screen.player.PosX, 0f);
		assertFalse(screen.doattackone);
		endCountdown();
		set(screen, "zombcntwait", 18000);
		// With the countdown over and the spawn wait forced to 18000, this frame spawns in
		// WaveTest, but nothing spawns after game over.
		frame();
		assertEquals("nothing spawns", 0, screen.enemyarray.size);
	}
}
