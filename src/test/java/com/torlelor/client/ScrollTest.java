/*
 * Checks wheel scrolling: twenty mods m10 to m29 sort first by name, so the point (100, 50) hits
 * m10 before a scroll of -10 and m15 after it.
 */
package com.torlelor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torlelor.GameTest;
import com.torlelor.client.gui.widget.ModDetailPanel;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ScrollTest extends GameTest {
	@Test
	void wheelScrollsALongList() throws Exception {
		for (int i = 10; i < 30; i++) mod("m" + i, ",'version':'1'", Map.of());
		start();
		click("TorleLor");
		ModDetailPanel panel = field(screen(), "detailPanel");
		click(100, 50);
		assertEquals("m10", panel.getSelectedMod().getModId());
		client().mouseScrolled(100, 200, -10);
		client().render(100, 50);
		click(100, 50);
		assertEquals("m15", panel.getSelectedMod().getModId());
	}
}
