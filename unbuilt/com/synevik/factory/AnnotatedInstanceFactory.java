/*
 * Creates Component instances by reflection. createFromAnnotation reads a class's InstanceType
 * annotation and wraps the class it names, and create builds a new instance of that class on each
 * call.
 */
package com.synevik.factory;

import components.Component;

/**
 * A factory which creates instances of classes based
 * on supplied annotation.
 *
 * @param <P> The class type
 */
public class AnnotatedInstanceFactory<P extends Component> implements InstanceFactory<P> {

    private Class<P> type;

    public AnnotatedInstanceFactory(Class<P> type) {
        this.type = type;
    }

    public static <P extends Component> AnnotatedInstanceFactory<P> createFromAnnotation(Class<?> type) {
        InstanceType annotation = type.getAnnotation(InstanceType.class);
        Class factoryType = null == annotation ? null : annotation.value();

        // Returns null, not a factory, when the class has no InstanceType annotation or its value
        // is null.
        return null != factoryType ? new AnnotatedInstanceFactory<P>(factoryType) : null;
    }

    @Override
    public P create() {
        try {
            return type.newInstance();
        } catch (Exception e) {
            // Reflective failures, such as no usable no-argument constructor, are rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }
}
