package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "lanleza.bkp.birthdaysongwithnamehappybirthdaywishes";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "3.0";
}
