package com.evmeren.xzt.module;

/**
 * Holder pairing an int type with two model references. Nothing here ties type to which reference
 * is set. Both, one or neither may be non-null at once.
 */
public class EnterpriseModule {
    /**
     * Primitive int, so it reads 0 when never set. A 0 cannot be told apart from an explicitly
     * assigned 0. 1 is a person, 2 a department.
     */
    private int type;
    /**
     * Both references share the SelectedModule type, so the compiler cannot catch one stored in
     * the wrong field. Setting one leaves the other unchanged.
     */
    private SelectedModule deptsModule;
    private SelectedModule selectedModule;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SelectedModule getDeptsModule() {
        return deptsModule;
    }

    public void setDeptsModule(SelectedModule deptsModule) {
        this.deptsModule = deptsModule;
    }

    public SelectedModule getSelectedModule() {
        return selectedModule;
    }

    public void setSelectedModule(SelectedModule selectedModule) {
        this.selectedModule = selectedModule;
    }
}
