package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belvelix.rximageloader.imageloaders.glide.GlideRequests;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Makes Glide build {@link GlideRequests} for every request manager, so that
 * {@code GlideApp.with(...)} can cast. Written in the form Glide 4.11.0's annotation processor
 * generates.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
