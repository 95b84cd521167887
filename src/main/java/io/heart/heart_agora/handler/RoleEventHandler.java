package io.heart.heart_agora.handler;

/**
 * Listener for local client role changes, e.g. audience to broadcaster.
 */
public interface RoleEventHandler {
    /**
     * 角色变更回调
     * @param oldRole
     * @param newRole
     */
    void onClientRoleChanged(int oldRole, int newRole);
}
