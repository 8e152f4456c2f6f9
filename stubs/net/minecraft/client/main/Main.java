// Stand-in for Minecraft's client main: calls the mods' entrypoints, shows the title screen, and runs the
// client in a Swing window at 20 ticks a second (mouse and keys passed in as GLFW codes). Tests call start().
package net.minecraft.client.main;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_310;
import net.minecraft.class_442;

public class Main {
	public static class_310 start(Path gameDir) throws ReflectiveOperationException {
		FabricLoaderImpl.INSTANCE.load(gameDir);
		FabricLoaderImpl.INSTANCE.invokeEntrypoints();
		class_310 client = class_310.method_1551();
		client.method_1507(new class_442());
		return client;
	}

	/**
	 * The arguments are ignored and the game directory comes from the loader, whereas Minecraft's
	 * main parses options such as --gameDir.
	 */
	public static void main(String[] args) throws Exception {
		class_310 client = start(FabricLoader.getInstance().getGameDir());
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("Minecraft 1.21.9 (stand-in)");
			JPanel panel = new JPanel() {
				@Override
				protected void paintComponent(Graphics g) {
					Point mouse = getMousePosition();
					g.drawImage(client.render(mouse == null ? -1 : mouse.x, mouse == null ? -1 : mouse.y), 0, 0, null);
				}
			};
			panel.setPreferredSize(new Dimension(class_310.WIDTH, class_310.HEIGHT));
			panel.setFocusable(true);
			panel.setFocusTraversalKeysEnabled(false);
			panel.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent e) {
					client.mouseClicked(e.getX(), e.getY(), e.getButton() == MouseEvent.BUTTON3 ? 1 : e.getButton() == MouseEvent.BUTTON2 ? 2 : 0);
				}
			});
			panel.addMouseWheelListener(e -> client.mouseScrolled(e.getX(), e.getY(), -e.getPreciseWheelRotation()));
			panel.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					client.keyPressed(glfwKey(e.getKeyCode()));
				}

				@Override
				public void keyTyped(KeyEvent e) {
					if (!Character.isISOControl(e.getKeyChar())) client.charTyped(e.getKeyChar());
				}
			});
			frame.add(panel);
			frame.pack();
			frame.setResizable(false);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setVisible(true);
			panel.requestFocusInWindow();
			// Here one frame is drawn per 50 ms tick on the Swing thread, whereas Minecraft draws
			// frames independently of its 20 ticks a second.
			new Timer(50, e -> {
				client.tick();
				if (!client.isRunning()) System.exit(0);
				panel.repaint();
			}).start();
		});
	}

	/** AWT key code to GLFW's; letters, digits and space are the same in both. */
	private static int glfwKey(int awt) {
		if (awt >= KeyEvent.VK_F1 && awt <= KeyEvent.VK_F12) return 290 + awt - KeyEvent.VK_F1;
		return switch (awt) {
			case KeyEvent.VK_ESCAPE -> 256;
			case KeyEvent.VK_ENTER -> 257;
			case KeyEvent.VK_TAB -> 258;
			case KeyEvent.VK_BACK_SPACE -> 259;
			case KeyEvent.VK_DELETE -> 261;
			case KeyEvent.VK_RIGHT -> 262;
			case KeyEvent.VK_LEFT -> 263;
			case KeyEvent.VK_DOWN -> 264;
			case KeyEvent.VK_UP -> 265;
			case KeyEvent.VK_HOME -> 268;
			case KeyEvent.VK_END -> 269;
			default -> awt;
		};
	}
}
