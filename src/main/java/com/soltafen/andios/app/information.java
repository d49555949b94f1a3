/*
 * Bean that Firebase fills from, or writes to, a database node through its getters and setters. A
 * recipe node sets the rec fields and a request node sets name, email, shortMsg and time, so the
 * fields that a node lacks stay null. The class has no declared constructor, so the implicit
 * no-argument one serves the Firebase mapping.
 */
package com.soltafen.andios.app;

/**
 * One recipe, as stored under "Roman English", or one recipe request, as stored under
 * "Recipes request".
 */
public class information {

    /**
     * All fields default to null, and a key missing from the node leaves its field null rather
     * than empty.
     */
    String recName, recDirections, recPic, recIngredients, recTime, recNote, recCategory, name, email, shortMsg, time;

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getRecDirections() {
        return recDirections;
    }

    public void setRecDirections(String recDirections) {
        this.recDirections = recDirections;
    }

    public String getRecPic() {
        return recPic;
    }

    public void setRecPic(String recPic) {
        this.recPic = recPic;
    }

    public String getRecIngredients() {
        return recIngredients;
    }

    public void setRecIngredients(String recIngredients) {
        this.recIngredients = recIngredients;
    }

    public String getRecTime() {
        return recTime;
    }

    public void setRecTime(String recTime) {
        this.recTime = recTime;
    }

    /**
     * Null when the node has no recNote; horizontalRecyclerviewWithHF sends "empty" in that case.
     */
    public String getRecNote() {
        return recNote;
    }

    public void setRecNote(String recNote) {
        this.recNote = recNote;
    }

    /**
     * Rows use this value as the category to open, so every recipe in a row needs it set.
     */
    public String getRecCategory() {
        return recCategory;
    }

    public void setRecCategory(String recCategory) {
        this.recCategory = recCategory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getShortMsg() {
        return shortMsg;
    }

    public void setShortMsg(String shortMsg) {
        this.shortMsg = shortMsg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
