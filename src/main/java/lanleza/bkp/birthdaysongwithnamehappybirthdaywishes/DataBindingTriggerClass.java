/*
 * An empty public class with no fields, methods or state.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes;

public class DataBindingTriggerClass {
}
