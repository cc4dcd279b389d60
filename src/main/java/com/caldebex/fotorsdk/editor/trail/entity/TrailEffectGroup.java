/*
 * Groups trail effects under one asset source and takes its display title from the first effect in
 * its list.
 */
package com.caldebex.fotorsdk.editor.trail.entity;

import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.plugins.PackDataSource.AssetSource;

import java.util.List;

/**
 * 用于描述Fx的一个分组
 */
public class TrailEffectGroup extends EffectGroupBase<EffectInfo> {
	public TrailEffectGroup(List<EffectInfo> resourceList, AssetSource featureResources) {
		super(resourceList, featureResources);
	}

	@Override
	public CharSequence getTitle() {
		// Requires a non-empty resource list; an empty one throws IndexOutOfBoundsException.
		return getResourceList().get(0).getTitle();
	}
}
