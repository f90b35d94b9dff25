package com.bradanor.velocityweather.Core.Parsers.Miscellaneous;

/**
 * The parser of the second geocode version, whose answers read as the first's.
 */
public class PlacemarkParserV2 extends PlacemarkParser {
}
