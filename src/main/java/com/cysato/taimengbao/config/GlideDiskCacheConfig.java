/*
 * Glide module that replaces the default disk cache with a size-capped LRU disk cache on external
 * storage and registers no extra components.
 */
package com.cysato.taimengbao.config;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class GlideDiskCacheConfig implements GlideModule {

	/**
	 * 默认磁盘缓存大小
	 */
	private int cacheSize = 100 * 1024 * 1024;

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		// The cache folder is taimengbao/cache under the external storage root, capped at
		// cacheSize bytes (100 × 1024 × 1024 = 104,857,600, i.e. 100 MiB).
		builder.setDiskCache(new DiskLruCacheFactory(Environment.getExternalStorageDirectory().getAbsolutePath(), "/taimengbao/cache/", cacheSize));
	}

	@Override
	public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

	}

}
