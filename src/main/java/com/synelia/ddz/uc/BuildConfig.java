package com.synelia.ddz.uc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.synelia.ddz.uc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ucddz";
  public static final int VERSION_CODE = 4820;
  public static final String VERSION_NAME = "4.8.2.0";
  public static final String GG_TDSTRING = "alddz";
  public static final String GG_APP_ID = "YOUR_WECHAT_APP_ID";
  public static final String GG_APPQQID = "YOUR_QQ_APP_ID";
  public static final String ALI_URL = "http://callback.example/payment/ucddz/callback";
  public static final int ALI_GAME_ID = 0;
  public static final String GG_IMAGE = "ddz";
}
