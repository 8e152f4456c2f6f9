/*
 * Injects after the title screen's method_25426 and inserts a TorleLor button one row below the
 * button labelled Singleplayer or its escaped alternative. The new button opens ModListScreen,
 * passing in this screen. Every button at or below that row is pushed down 24 px first. If neither
 * label matches, nothing is moved or added.
 */
package com.torlelor.client.mixin;

import com.torlelor.client.gui.screen.ModListScreen;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_442.class)
public abstract class TitleScreenMixin extends class_437 {
    private TitleScreenMixin(class_2561 title) { super(title); }

    @Inject(method = "method_25426", at = @At("RETURN"))
    private void addTorleLorButton(CallbackInfo ci) {
        int singleplayerY = -1;
        for (var child : this.method_25396()) {
            if (!(child instanceof class_4185 btn)) continue;
            String msg = btn.method_25369().getString();
            if (msg.equals("Singleplayer") || msg.equals("\u5355\u4eba\u6e38\u620f")) {
                singleplayerY = btn.method_46427();
                break;
            }
        }
        if (singleplayerY == -1) return;

        // 24 px is one row step. With Singleplayer at y 100, the new button goes to 124, a button
        // at 124 moves to 148, and one at 110 stays where it is.
        int torleLorY = singleplayerY + 24;

        // 收集需要下移的按钮
        List<class_4185> toShift = new ArrayList<>();
        for (var child : this.method_25396()) {
            if (child instanceof class_4185 btn && btn.method_46427() >= torleLorY) {
                toShift.add(btn);
            }
        }
        // Shifting happens before the new button is added, so the new button is never itself
        // pushed down.
        for (var btn : toShift) {
            btn.method_46419(btn.method_46427() + 24);
        }

        // The button is 200 wide and centered, with x = width / 2 - 100, so it lines up with the
        // other centered menu buttons.
        this.method_37063(class_4185.method_46430(
                        class_2561.method_43470("TorleLor"), btn -> {
                            class_310.method_1551().method_1507(new ModListScreen(this));
                        })
                .method_46434(this.field_22789 / 2 - 100, torleLorY, 200, 20)
                .method_46431());
    }
}
