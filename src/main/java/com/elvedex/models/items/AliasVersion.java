/*
 * Gson holder for five per-vendor Integer thresholds, each with a built-in default that applies
 * when the config omits that key.
 */
package com.elvedex.models.items;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AliasVersion implements Serializable {
    /**
     * Gson fills this class through its implicit no-argument constructor, so these initializers
     * run first and a key missing from the JSON keeps its literal default (miui 31, oppo 29, the
     * rest 28).
     */
    @SerializedName("miui")
    private Integer miui = 31;
    @SerializedName("harmony")
    private Integer harmony = 28;
    @SerializedName("emui")
    private Integer emui = 28;
    @SerializedName("oppo")
    private Integer oppo = 29;
    @SerializedName("vivo")
    private Integer vivo = 28;

    public Integer getEmui() {
        return emui;
    }

    public Integer getHarmony() {
        return harmony;
    }

    public Integer getMiui() {
        return miui;
    }

    public Integer getOppo() {
        return oppo;
    }

    public Integer getVivo() {
        return vivo;
    }

    public void setEmui(Integer emui) {
        this.emui = emui;
    }

    public void setHarmony(Integer harmony) {
        this.harmony = harmony;
    }

    public void setMiui(Integer miui) {
        this.miui = miui;
    }

    public void setOppo(Integer oppo) {
        this.oppo = oppo;
    }

    public void setVivo(Integer vivo) {
        this.vivo = vivo;
    }
}
