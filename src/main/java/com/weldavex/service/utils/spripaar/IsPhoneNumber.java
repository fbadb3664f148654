/*
 * Declares a Saripaar field rule whose check IsPhoneNumberRule performs. Runtime retention lets
 * the validator find it by reflection.
 */
package com.weldavex.service.utils.spripaar;

import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Saripaar rule: the field holds a valid phone number.
 */
@ValidateUsing(IsPhoneNumberRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IsPhoneNumber {
    int sequence() default -1;

    int messageResId() default -1;

    /**
     * Shown when validation fails, unless a resource id other than −1 is set in messageResId.
     */
    String message() default "请输入正确的手机号";
}
