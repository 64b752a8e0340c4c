package com.zalleren.jchealth.model.publicmode.sport;

/**
 * One point of a sport track, kept as JSON by Data_Loction.
 */
public class Myloction {
}
