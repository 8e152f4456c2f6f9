/*
 * Starts the game before each test and checks where the TorleLor button sits. On the title screen
 * it sits 24 below Singleplayer with Quit Game 24 further down; in the pause menu it sits 96 below
 * Back to Game with Save and Quit to Title 24 further down. ESC from the list returns to the same
 * screen object, and F6 opens the list only inside a world.
 */
package com.torlelor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.torlelor.GameTest;
import com.torlelor.client.gui.screen.ModListScreen;

import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StartTest extends GameTest {
	@BeforeEach
	void startGame() throws ReflectiveOperationException {
		start();
	}

	@Test
	void titleScreenButtonOpensTheListOneRowBelowSingleplayer() {
		class_437 title = screen();
		int singleplayerY = button("Singleplayer").method_46427();
		assertEquals(singleplayerY + 24, button("TorleLor").method_46427());
		assertEquals(singleplayerY + 48, button("Quit Game").method_46427());
		click("TorleLor");
		assertInstanceOf(ModListScreen.class, screen());
		press(ESC);
		assertSame(title, screen());
	}

	@Test
	void pauseMenuButtonTakesSaveAndQuitsRow() {
		click("Singleplayer");
		press(ESC);
		class_437 menu = screen();
		int backY = button("Back to Game").method_46427();
		assertEquals(backY + 96, button("TorleLor").method_46427());
		assertEquals(backY + 120, button("Save and Quit to Title").method_46427());
		click("TorleLor");
		assertInstanceOf(ModListScreen.class, screen());
		press(ESC);
		assertSame(menu, screen());
	}

	@Test
	void f6OpensTheListInTheWorldOnly() {
		press(F6);
		// F6 is acted on during tick(), when the end-of-tick listeners run, so each press is
		// followed by one tick.
		client().tick();
		assertEquals("Singleplayer", button("Singleplayer").method_25369().getString());
		click("Singleplayer");
		assertNull(screen());
		press(F6);
		client().tick();
		assertInstanceOf(ModListScreen.class, screen());
		press(ESC);
		// A null screen means the world is showing; ESC from the list returns to the world, not to
		// a menu.
		assertNull(screen());
	}
}
