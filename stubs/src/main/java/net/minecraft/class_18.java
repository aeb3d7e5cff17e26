// Stand-in for Minecraft's PersistentState (class_18): plain code written from the mod's calls.
package net.minecraft;

public abstract class class_18 {
    private boolean dirty;

    /** markDirty: the manager saves this state on its next save. */
    public void method_80() {
        dirty = true;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }
}
