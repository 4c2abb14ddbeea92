package com.vk.id.onetap.common;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int vkid_gray_100 = 2131034914;
    public static final int vkid_gray_500 = 2131034915;
    public static final int vkid_steel_gray_400 = 2131034916;
  }
}
