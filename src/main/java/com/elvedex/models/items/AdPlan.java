/*
 * Gson data holder for one placement's ad setup: a name plus up to three AdSource alternatives
 * (planA, planB, planC), each listing four provider strings and a float weight. Instances come
 * from the advSpace section of the config, and code reads and writes them only through plain
 * accessors.
 */
package com.elvedex.models.items;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdPlan implements Serializable {
    @SerializedName("name")
    private String name;
    /**
     * Any plan missing from the JSON stays null, so callers must null-check each of the three
     * before reading it.
     */
    @SerializedName("planA")
    private AdSource planA;
    @SerializedName("planB")
    private AdSource planB;
    @SerializedName("planC")
    private AdSource planC;

    public String getName() {
        return name;
    }

    public AdSource getPlanA() {
        return planA;
    }

    public AdSource getPlanB() {
        return planB;
    }

    public AdSource getPlanC() {
        return planC;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanA(AdSource planA) {
        this.planA = planA;
    }

    public void setPlanB(AdSource planB) {
        this.planB = planB;
    }

    public void setPlanC(AdSource planC) {
        this.planC = planC;
    }

    /**
     * Static, so Gson can build it without an enclosing AdPlan; it must stay Serializable because
     * AdPlan holds it in serialized fields.
     */
    public static class AdSource implements Serializable {
        @SerializedName("advProvider1")
        private String advProvider1;
        @SerializedName("advProvider2")
        private String advProvider2;
        @SerializedName("advProvider3")
        private String advProvider3;
        @SerializedName("advProvider4")
        private String advProvider4;
        /**
         * A primitive, so an absent weight key reads as 0.0f rather than null; nothing here checks
         * its range.
         */
        @SerializedName("weight")
        private float weight;

        public String getAdvProvider1() {
            return advProvider1;
        }

        public String getAdvProvider2() {
            return advProvider2;
        }

        public String getAdvProvider3() {
            return advProvider3;
        }

        public String getAdvProvider4() {
            return advProvider4;
        }

        public float getWeight() {
            return weight;
        }

        public void setAdvProvider1(String advProvider1) {
            this.advProvider1 = advProvider1;
        }

        public void setAdvProvider2(String advProvider2) {
            this.advProvider2 = advProvider2;
        }

        public void setAdvProvider3(String advProvider3) {
            this.advProvider3 = advProvider3;
        }

        public void setAdvProvider4(String advProvider4) {
            this.advProvider4 = advProvider4;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }
    }
}
