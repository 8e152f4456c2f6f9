// Stand-in for Minecraft's TitleScreen (class_442): "Singleplayer" enters the world, "Quit Game" quits.
package net.minecraft;

public class class_442 extends class_437 {
	public class_442() {
		super(class_2561.method_43470("Minecraft 1.21.9 (stand-in)"));
	}

	@Override
	protected void method_25426() {
		int x = this.field_22789 / 2 - 100;
		int y = this.field_22790 / 4 + 48;
		// Singleplayer only clears the screen with null here, whereas Minecraft's title screen
		// opens the world selection screen.
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Singleplayer"),
				button -> class_310.method_1551().method_1507(null)).method_46434(x, y, 200, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Quit Game"),
				button -> class_310.method_1551().quit()).method_46434(x, y + 24, 200, 20).method_46431());
	}

	@Override
	public boolean method_25422() {
		return false;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF22303F);
		drawTitle(context, this.field_22790 / 4);
		super.method_25394(context, mouseX, mouseY, delta);
	}
}
