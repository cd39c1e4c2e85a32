package com.evmeren.xzt.module;

/**
 * Holder pairing an int type with two model references. Nothing here ties type to which reference
 * is set. Both, one or neither may be non-null at once.
 */
public class EnterpriseModel {
    /**
     * Primitive int, so it reads 0 when never set. A 0 cannot be told apart from an explicitly
     * assigned 0.
     */
    private int type;
    private DeptsModel deptsModel;
    private SelectedModel selectedModel;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DeptsModel getDeptsModel() {
        return deptsModel;
    }

    public void setDeptsModel(DeptsModel deptsModel) {
        this.deptsModel = deptsModel;
    }

    public SelectedModel getSelectedModel() {
        return selectedModel;
    }

    public void setSelectedModel(SelectedModel selectedModel) {
        this.selectedModel = selectedModel;
    }
}
