package app.mapview;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PLUGIN_PACKAGE ="com.example.luokuang_plugin" ;
  public static final String BUILD_TYPE = "release";
}
