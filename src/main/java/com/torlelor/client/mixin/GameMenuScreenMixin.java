/*
 * Injects into the pause menu after its method_20543 returns and adds a TorleLor button that opens
 * ModListScreen, passing in this screen. The button takes the place of the existing save-and-quit
 * button, found by its English or escaped label. That button is moved down 24 px to make room.
 */
package com.torlelor.client.mixin;

import com.torlelor.client.gui.screen.ModListScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_433.class)
public abstract class GameMenuScreenMixin extends class_437 {
    private GameMenuScreenMixin(class_2561 title) { super(title); }

    @Inject(method = "method_20543", at = @At("RETURN"))
    private void addTorleLorButton(CallbackInfo ci) {
        // Stays -1 when no button matches either label, which triggers the fallback position
        // below.
        int saveQuitY = -1;
        for (var child : this.method_25396()) {
            if (!(child instanceof class_4185 btn)) continue;
            String msg = btn.method_25369().getString();
            if (msg.equals("Save and Quit to Title") || msg.equals("\u4fdd\u5b58\u5e76\u56de\u5230\u6807\u9898\u753b\u9762")) {
                saveQuitY = btn.method_46427();
                // 把保存并退出按钮下移腾出空间
                btn.method_46419(btn.method_46427() + 24);
                // Only the first matching button is moved.
                break;
            }
        }

        if (saveQuitY == -1) {
            // Fallback position: with a screen height of 240 this gives 60 + 192 = 252.
            saveQuitY = this.field_22790 / 4 + 192;
        }

        // The new button is 200 wide and centered, with x = width / 2 - 100, and sits where the
        // moved button used to be.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("TorleLor"), btn -> {
                    class_310.method_1551().method_1507(new ModListScreen(this));
                })
                .method_46434(this.field_22789 / 2 - 100, saveQuitY, 200, 20)
                .method_46431());
    }
}
