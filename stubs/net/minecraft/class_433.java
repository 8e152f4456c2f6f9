// Stand-in for Minecraft's GameMenuScreen (class_433), the pause menu: "Back to Game", "Save and Quit to Title".
package net.minecraft;

public class class_433 extends class_437 {
	public class_433() {
		super(class_2561.method_43470("Game Menu"));
	}

	@Override
	protected void method_25426() {
		method_20543();
	}

	/**
	 * Only two of Minecraft's pause-menu buttons exist; the second opens class_442 with no saving
	 * or disconnecting.
	 */
	private void method_20543() {
		int x = this.field_22789 / 2 - 100;
		int y = this.field_22790 / 4 + 8;
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Back to Game"),
				button -> class_310.method_1551().method_1507(null)).method_46434(x, y, 200, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Save and Quit to Title"),
				button -> class_310.method_1551().method_1507(new class_442())).method_46434(x, y + 96, 200, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF3F4F5F);
		drawTitle(context, 40);
		super.method_25394(context, mouseX, mouseY, delta);
	}
}
