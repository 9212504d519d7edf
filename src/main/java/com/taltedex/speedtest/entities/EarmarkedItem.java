/*
 * Serializable holder for one app entry: its id, logo, name, URL and link type, plus its test
 * state, which is whether it is selected, whether its test finished or ran over time, a result tip
 * and a delay. The delay and the tip are kept as text. Every field is public and also has a plain
 * getter and setter, so callers may use either with the same effect. The three flags start false
 * and the strings start null until set.
 */
package com.taltedex.speedtest.entities;

import java.io.Serializable;

public class EarmarkedItem implements Serializable {

    /**
     * A fixed serial version lets serialized instances still be read after compatible field
     * changes, instead of the JVM deriving a new value from the class shape.
     */
    private static final long serialVersionUID = -2806664570279559L;

    public String id;
    public String appLogo;
    public String appName;
    public String url;
    public String linkType;
    public boolean isSelected;
    public boolean testFinish;
    public boolean overtime;
    public String resultTip;
    public String delay;

    public String getAppLogo() {
        return appLogo;
    }

    public String getAppName() {
        return appName;
    }

    public String getDelay() {
        return delay;
    }

    public String getId() {
        return id;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getResultTip() {
        return resultTip;
    }

    public String getUrl() {
        return url;
    }

    public boolean isOvertime() {
        return overtime;
    }

    /**
     * The getter follows the boolean is-prefix convention, so the getter and the field share the
     * name isSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public boolean isTestFinish() {
        return testFinish;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setOvertime(boolean overtime) {
        this.overtime = overtime;
    }

    public void setResultTip(String resultTip) {
        this.resultTip = resultTip;
    }

    /**
     * The parameter is named selected while the field is isSelected, so the assignment needs no
     * this.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTestFinish(boolean testFinish) {
        this.testFinish = testFinish;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
