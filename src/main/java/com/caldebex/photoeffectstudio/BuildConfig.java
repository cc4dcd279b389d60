package com.caldebex.photoeffectstudio;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.caldebex.photoeffectstudio";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleplay";
  public static final int VERSION_CODE = 674;
  public static final String VERSION_NAME = "7.0.5.188";
  public static final boolean LOG_DEBUG = false;
  public static final boolean PRE_RELEASE_ENV = false;
  public static final boolean HTTP_TEST_ENV = false;
  public static final boolean UPLOAD_IN_PREVIEW = true;
  public static final boolean IS_OVERSEAS = true;
  public static final boolean ACTIVE_CODE_ENABLED = false;
  public static final boolean ADMINSTRATOR = false;
  public static final String FOMediationAppId = "YOUR_FO_MEDIATION_APP_ID";
  public static final int buildType = 1;
}
