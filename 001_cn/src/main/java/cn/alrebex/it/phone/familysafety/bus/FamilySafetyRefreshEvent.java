package cn.alrebex.it.phone.familysafety.bus;

/**
 * Posted when the family's safety devices changed, so the safety page reloads.
 */
public class FamilySafetyRefreshEvent {
}
