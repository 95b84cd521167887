package io.heart.custom.architecture;

/**
 * Component标识接口
 */
public interface IComponentProvider {
}
