/*
 * Switches which of an app's components are enabled through the PackageManager. The builder
 * gathers an activity, a package name, one component to enable and a list to disable; build copies
 * those into a switcher. apply enables the one component first and then disables each listed one.
 * Every change passes DONT_KILL_APP, so the running process is not stopped.
 */
package com.zenvilio.photo.video.hide.locker.helpers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import java.util.List;

public class ComponentSwitcher {
    private Activity activity;
    private String componentName;
    private String packageName;
    private List<String> disabledComponents;

    /**
     * Fields are copied as they stand and nothing is checked here, so apply needs the package
     * name, the component name and the list all set on the builder.
     */
    public ComponentSwitcher(ComponentSwitcherBuilder componentSwitcherBuilder) {
        disabledComponents = componentSwitcherBuilder.disabledComponents;
        activity = componentSwitcherBuilder.activity;
        componentName = componentSwitcherBuilder.componentName;
        packageName = componentSwitcherBuilder.packageName;
    }


    public void apply() {
        activity.getPackageManager().setComponentEnabledSetting(new ComponentName(packageName, componentName),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // Each disable runs in its own try, so a name that throws is printed and the loop still
        // disables the rest; the enable call above has no such guard, and if it throws, nothing in
        // the list is disabled.
        for (int i = 0; i < disabledComponents.size(); i++) {
            try {
                activity.getPackageManager().
                        setComponentEnabledSetting(new ComponentName(packageName, disabledComponents.get(i)),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public static class ComponentSwitcherBuilder {
        public List<String> disabledComponents;
        public Activity activity;
        public String componentName;
        public String packageName;

        public ComponentSwitcherBuilder(Activity activity) {
            this.activity = activity;
        }

        public ComponentSwitcherBuilder setDisabledComponents(List<String> disabledComponents) {
            this.disabledComponents = disabledComponents;
            return this;
        }

        public ComponentSwitcherBuilder setComponentName(String componentName) {
            this.componentName = componentName;
            return this;
        }

        public ComponentSwitcher build() {
            return new ComponentSwitcher(this);

        }

        public ComponentSwitcherBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }
    }
}
