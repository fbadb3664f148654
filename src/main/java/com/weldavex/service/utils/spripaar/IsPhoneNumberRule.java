/*
 * Applies the IsPhoneNumber check to a field's text value. The decision is delegated entirely to
 * StringUtils.isPhoneNumberValid.
 */
package com.weldavex.service.utils.spripaar;

import cn.sinata.xldutils.utils.StringUtils;

import com.mobsandgeeks.saripaar.AnnotationRule;

public class IsPhoneNumberRule extends AnnotationRule<IsPhoneNumber, String> {

    public IsPhoneNumberRule(IsPhoneNumber isPhoneNumber) {
        super(isPhoneNumber);
    }

    @Override
    public boolean isValid(String data) {
        // The result is exactly that helper's answer for this text.
        return StringUtils.isPhoneNumberValid(data);
    }
}
