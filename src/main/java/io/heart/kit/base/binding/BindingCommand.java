/*
 * Holds one action and runs it on execute. With a null action, execute does nothing.
 */
package io.heart.kit.base.binding;

/**
 * A click command for data binding: the layout's view runs it through ViewAdapter.onClickCommand.
 */
public class BindingCommand {

    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
