/*
 * Groups five lists: Double values in preass, Integer values in kucun, and String values in
 * standardsname1, standardsname2 and standardsname3. Each getter returns the stored list reference
 * itself, so edits made through it change this bean. Nothing here keeps the five lists the same
 * length, so any pairing of entries by index is the caller's job.
 */
package com.hd.hdapplzg.bean.zqbean;

import java.util.List;

public class UploudGoodsStandarsBeans {
    private List<Double> preass;
    private List<Integer> kucun;
    private List<String> standardsname1;
    private List<String> standardsname2;
    private List<String> standardsname3;

    public List<Double> getPreass() {
        return preass;
    }

    public void setPreass(List<Double> preass) {
        this.preass = preass;
    }

    public List<Integer> getKucun() {
        return kucun;
    }

    public void setKucun(List<Integer> kucun) {
        this.kucun = kucun;
    }

    public List<String> getStandardsname1() {
        return standardsname1;
    }

    public void setStandardsname1(List<String> standardsname1) {
        this.standardsname1 = standardsname1;
    }

    public List<String> getStandardsname2() {
        return standardsname2;
    }

    public void setStandardsname2(List<String> standardsname2) {
        this.standardsname2 = standardsname2;
    }

    public List<String> getStandardsname3() {
        return standardsname3;
    }

    public void setStandardsname3(List<String> standardsname3) {
        this.standardsname3 = standardsname3;
    }
}
