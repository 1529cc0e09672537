/*
 * Pairs one BaseMedia item with the fragment so that the server reply reaches
 * MineFragment.handleMediaResponse together with that same media, the response cast to JSONObject
 * and any ApiError; each instance carries exactly one media item.
 */
package com.melnelio.dwjx.ui.mime;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;

import org.json.JSONObject;

final class MineMediaCallback implements ResponseCallback {
  private final MineFragment fragment;

  private final BaseMedia media;

  private MineMediaCallback(MineFragment fragment, BaseMedia media) {
    this.fragment = fragment;
    this.media = media;
  }

  @Override
  public void onResponse(Object response, ApiError error) {
    MineFragment.handleMediaResponse(fragment, media, (JSONObject) response, error);
  }

  public static ResponseCallback create(MineFragment fragment, BaseMedia media) {
    return new MineMediaCallback(fragment, media);
  }
}
