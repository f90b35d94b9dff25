package com.bradanor.velocityweather.Core.Models;

/**
 * The base of the models that the service's answers are parsed into.
 */
public abstract class APIModel { }
