/*
 * One place suggestion's id and description, tied to its adapter; toString gives the description,
 * which is the text ArrayAdapter displays by default.
 */
package my.zalvirel.employers.ui.interviews;

public class PlacePrediction {
  public CharSequence placeId;
  public CharSequence description;

  final PlaceAutocompleteAdapter adapter;

  PlacePrediction(PlaceAutocompleteAdapter adapter, CharSequence placeId, CharSequence description) {
    this.adapter = adapter;
    this.placeId = placeId;
    this.description = description;
  }

  @Override public String toString() {
    return description.toString();
  }
}
