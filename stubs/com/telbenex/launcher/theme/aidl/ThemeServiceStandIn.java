package com.telbenex.launcher.theme.aidl;

/**
 * Stand-in for the theme app's service, which runs in another app: it serves the theme file path
 * that it was created with. Test code only.
 */
public class ThemeServiceStandIn extends ThemeServiceStub {
    private final String themePath;

    public ThemeServiceStandIn(String themePath) {
        this.themePath = themePath;
    }

    @Override
    public String getThemeInfo() {
        return themePath;
    }
}
