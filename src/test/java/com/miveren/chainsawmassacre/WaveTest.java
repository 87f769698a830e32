/*
 * Checks the wave countdown, how kills set the wave and its next countdown, which enemy types each
 * wave spawns, and the cap of 30 enemies. Setting zombcntwait to 18000 makes the next frame spawn
 * once the countdown is over.
 */
package com.miveren.chainsawmassacre;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The countdown, the wave by kills, the spawn mix per wave and the cap of 30. */
public class WaveTest extends GameHarness {

	@Test
	public void waveFollowsKillsAndEachChangeRestartsTheCountdown() throws Exception {
		for (int i = 0; i < 100; i++) frame();
		assertEquals("nothing spawns during the countdown", 0, screen.enemyarray.size);
		endCountdown();
		set(screen, "kills", 10);
		// With 10 kills the game moves to wave 2, resets wave_difference to 0 and starts a
		// countdown of 11.
		endCountdown();
		assertEquals(2, screen.currentwave);
		assertEquals(11, get(screen, "timebeforestart"));
		assertEquals(0, get(screen, "wave_difference"));
		int spawned = screen.enemyarray.size;
		set(screen, "zombcntwait", 18000);
		// Even with the spawn wait forced, nothing spawns for 100 frames while the new countdown
		// runs.
		for (int i = 0; i < 100; i++) frame();
		assertEquals("spawning waits for the new countdown", spawned, screen.enemyarray.size);

		// Each row holds kills, wave and countdown: waves start at 40, 90, 140, 200, 250 and 280
		// kills, wave 8 is the last, and every countdown from wave 3 on is 15.
		int[][] killsToWave = {{39, 2, 11}, {40, 3, 15}, {90, 4, 15}, {140, 5, 15}, {200, 6, 15}, {250, 7, 15}, {280, 8, 15}, {400, 8, 15}};
		for (int[] row : killsToWave) {
			set(screen, "kills", row[0]);
			endCountdown();
			assertEquals("wave at " + row[0] + " kills", row[1], screen.currentwave);
			assertEquals(row[2], get(screen, "timebeforestart"));
		}
	}

	/**
	 * Sets kills, then ends two countdowns so the wave change and its new countdown are both over.
	 * Each of the tries then forces one spawn and records that frame's spawned types as a string
	 * such as "111".
	 */
	private Set<String> spawnsAt(int kills, int tries) throws Exception {
		set(screen, "kills", kills);
		endCountdown();
		endCountdown();
		Set<String> seen = new HashSet<>();
		for (int i = 0; i < tries; i++) {
			// Resetting the array and both counters keeps the tries independent, and a
			// zombiespawnedcounter of 0 keeps the male light enemy out.
			screen.enemyarray.clear();
			set(screen, "zombcntwait", 18000);
			set(screen, "zombiespawnedcounter", 0);
			frame();
			StringBuilder types = new StringBuilder();
			for (Enemy e : screen.enemyarray) types.append(e.enemytype);
			seen.add(types.toString());
		}
		return seen;
	}

	@Test
	public void spawnMixPerWave() throws Exception {
		frame();
		// 0 kills is wave 1 and spawns only zombies; 40 kills is wave 3, with zombies or
		// skeletons; 140 kills is wave 5, with three zombies at once or one skeleton.
		assertEquals(Set.of("1"), spawnsAt(0, 20));
		assertEquals(Set.of("1", "2"), spawnsAt(40, 60));
		assertEquals("three zombies at once, or a skeleton", Set.of("111", "2"), spawnsAt(140, 60));

		set(screen, "zombiespawnedcounter", 6);
		screen.enemyarray.clear();
		set(screen, "zombcntwait", 18000);
		// With zombiespawnedcounter at 6, the forced spawn is a male light enemy.
		frame();
		assertEquals(screen.ENEMYTYPE_MALE_LIGHT, screen.enemyarray.get(0).enemytype);
	}

	@Test
	public void atMostThirtyEnemies() throws Exception {
		endCountdown();
		while (screen.enemyarray.size < 30) screen.SpawnZombie(0);
		set(screen, "zombcntwait", 18000);
		// At 30 enemies a forced spawn adds no more.
		frame();
		assertEquals(30, screen.enemyarray.size);
	}
}
