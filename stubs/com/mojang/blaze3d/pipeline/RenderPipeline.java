// Stand-in for Minecraft's RenderPipeline: only a name; class_332 draws every pipeline alike.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
	private final String name;

	public RenderPipeline(String name) {
		this.name = name;
	}
}
