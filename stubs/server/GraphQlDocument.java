// Stands in for the app's backend (its GraphQL service): reads the query document an Apollo client
// sends and shapes an answer to it, field by field, from an object tree that the resolvers compute
// from the store.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One GraphQL document: its operation's selection set and its fragments. {@link #execute} keeps, of a
 * resolved tree, only the fields the operation selects, under their aliases, honouring
 * {@code @include}/{@code @skip}, fragment spreads and inline fragments; a selected field the tree
 * lacks comes back as null.
 */
final class GraphQlDocument {

    /** A field, a fragment spread or an inline fragment. */
    static final class Selection {
        String alias;
        String name;
        String spread;
        String typeCondition;
        final Map<String, Object> arguments = new LinkedHashMap<>();
        final List<Object[]> directives = new ArrayList<>();
        List<Selection> selections;

        String responseName() {
            return alias != null ? alias : name;
        }
    }

    /** A variable reference inside arguments. */
    static final class Variable {
        final String name;

        Variable(String name) {
            this.name = name;
        }
    }

    private final String text;
    private int pos;
    String operationType = "query";
    String operationName;
    List<Selection> operation;
    final Map<String, Selection> fragments = new HashMap<>();

    private GraphQlDocument(String text) {
        this.text = text;
    }

    static GraphQlDocument parse(String text) {
        GraphQlDocument document = new GraphQlDocument(text);
        document.parseDocument();
        return document;
    }

    // ---- shaping ----

    /** Gives a field's value on its parent object; the default reads the parent's member of that name. */
    interface Resolver {
        JsonElement resolve(JsonObject parent, String field, JsonObject arguments);
    }

    /**
     * The answer's data: each selected field of the root object as the resolver gives it (arguments
     * bound to the request's variables), shaped to its selections.
     */
    JsonObject execute(JsonObject root, JsonObject variables, Resolver resolver) {
        return (JsonObject) shape(root, operation, variables, null, resolver);
    }

    private JsonElement shape(JsonElement value, List<Selection> selections, JsonObject variables, String typeHint, Resolver resolver) {
        if (value == null || value.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (selections == null) {
            return value;
        }
        if (value.isJsonArray()) {
            JsonArray list = new JsonArray();
            for (JsonElement item : value.getAsJsonArray()) {
                list.add(shape(item, selections, variables, typeHint, resolver));
            }
            return list;
        }
        if (!value.isJsonObject()) {
            return value;
        }
        JsonObject source = value.getAsJsonObject();
        String type = source.has("__typename") ? source.get("__typename").getAsString() : typeHint;
        if (type == null) {
            type = spreadType(selections);
        }
        JsonObject out = new JsonObject();
        collect(source, selections, variables, type, out, resolver);
        return out;
    }

    private void collect(JsonObject source, List<Selection> selections, JsonObject variables, String type, JsonObject out, Resolver resolver) {
        for (Selection selection : selections) {
            if (!included(selection, variables)) {
                continue;
            }
            if (selection.spread != null) {
                Selection fragment = fragments.get(selection.spread);
                if (fragment != null && matches(fragment.typeCondition, type)) {
                    collect(source, fragment.selections, variables, type, out, resolver);
                }
            } else if (selection.name == null) {
                if (matches(selection.typeCondition, type)) {
                    collect(source, selection.selections, variables, type, out, resolver);
                }
            } else if ("__typename".equals(selection.name)) {
                out.addProperty(selection.responseName(), type != null ? type : "Object");
            } else {
                JsonObject arguments = (JsonObject) bind(selection.arguments, variables);
                JsonElement resolved = resolver.resolve(source, selection.name, arguments);
                JsonElement shaped = shape(resolved, selection.selections, variables,
                        spreadType(selection.selections), resolver);
                JsonElement earlier = out.get(selection.responseName());
                if (earlier != null && earlier.isJsonObject() && shaped.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : shaped.getAsJsonObject().entrySet()) {
                        earlier.getAsJsonObject().add(entry.getKey(), entry.getValue());
                    }
                } else {
                    out.add(selection.responseName(), shaped);
                }
            }
        }
    }

    /** An argument value with its variables replaced by the request's values, as JSON. */
    private static JsonElement bind(Object value, JsonObject variables) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof Variable) {
            JsonElement bound = variables == null ? null : variables.get(((Variable) value).name);
            return bound == null ? JsonNull.INSTANCE : bound;
        }
        if (value instanceof Map) {
            JsonObject object = new JsonObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.add((String) entry.getKey(), bind(entry.getValue(), variables));
            }
            return object;
        }
        if (value instanceof List) {
            JsonArray list = new JsonArray();
            for (Object item : (List<?>) value) {
                list.add(bind(item, variables));
            }
            return list;
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return new JsonPrimitive(value.toString());
    }

    /**
     * A condition matches only a type of exactly the same name, or any object whose type is
     * unknown. A GraphQL server also applies a fragment on an interface or union to each object
     * type that implements or belongs to it. Here such a fragment is dropped once the tree names
     * the object's concrete __typename.
     */
    private static boolean matches(String condition, String type) {
        return condition == null || type == null || condition.equals(type);
    }

    /** The type a fragment in these selections names, to stand as the object's type when the tree gives none. */
    private String spreadType(List<Selection> selections) {
        if (selections == null) {
            return null;
        }
        for (Selection selection : selections) {
            if (selection.spread != null && fragments.containsKey(selection.spread)) {
                return fragments.get(selection.spread).typeCondition;
            }
            if (selection.name == null && selection.typeCondition != null) {
                return selection.typeCondition;
            }
        }
        return null;
    }

    private static boolean included(Selection selection, JsonObject variables) {
        for (Object[] directive : selection.directives) {
            Object condition = ((Map<?, ?>) directive[1]).get("if");
            boolean value;
            if (condition instanceof Variable) {
                JsonElement bound = variables == null ? null : variables.get(((Variable) condition).name);
                value = bound != null && !bound.isJsonNull() && bound.getAsBoolean();
            } else {
                value = Boolean.TRUE.equals(condition);
            }
            if ("include".equals(directive[0]) && !value || "skip".equals(directive[0]) && value) {
                return false;
            }
        }
        return true;
    }

    // ---- parsing ----

    private void parseDocument() {
        skipIgnored();
        // Each operation parsed overwrites the one before, so in a document with several
        // operations the last one runs, whatever operationName the request sends. A GraphQL server
        // runs the operation that name picks out.
        while (pos < text.length()) {
            if (peek() == '{') {
                operation = parseSelectionSet();
            } else {
                String keyword = parseName();
                if ("fragment".equals(keyword)) {
                    Selection fragment = new Selection();
                    fragment.name = parseName();
                    expectName("on");
                    fragment.typeCondition = parseName();
                    parseDirectives(fragment);
                    fragment.selections = parseSelectionSet();
                    fragments.put(fragment.name, fragment);
                } else {
                    operationType = keyword;
                    if (Character.isLetter(peek()) || peek() == '_') {
                        operationName = parseName();
                    }
                    if (peek() == '(') {
                        skipVariableDefinitions();
                    }
                    parseDirectives(new Selection());
                    operation = parseSelectionSet();
                }
            }
            skipIgnored();
        }
    }

    private List<Selection> parseSelectionSet() {
        expect('{');
        List<Selection> selections = new ArrayList<>();
        while (peek() != '}') {
            Selection selection = new Selection();
            if (text.startsWith("...", pos)) {
                pos += 3;
                skipIgnored();
                if (peek() == '{' || peek() == '@' || text.startsWith("on", pos) && !Character.isLetterOrDigit(text.charAt(pos + 2))) {
                    if (peek() != '{' && peek() != '@') {
                        parseName();
                        selection.typeCondition = parseName();
                    }
                    parseDirectives(selection);
                    selection.selections = parseSelectionSet();
                } else {
                    selection.spread = parseName();
                    parseDirectives(selection);
                }
            } else {
                String name = parseName();
                if (peek() == ':') {
                    pos++;
                    skipIgnored();
                    selection.alias = name;
                    name = parseName();
                }
                selection.name = name;
                if (peek() == '(') {
                    parseArguments(selection.arguments);
                }
                parseDirectives(selection);
                if (peek() == '{') {
                    selection.selections = parseSelectionSet();
                }
            }
            selections.add(selection);
        }
        expect('}');
        return selections;
    }

    private void parseDirectives(Selection selection) {
        while (peek() == '@') {
            pos++;
            String name = parseName();
            Map<String, Object> arguments = new LinkedHashMap<>();
            if (peek() == '(') {
                parseArguments(arguments);
            }
            selection.directives.add(new Object[]{name, arguments});
        }
    }

    private void parseArguments(Map<String, Object> into) {
        expect('(');
        while (peek() != ')') {
            String name = parseName();
            expect(':');
            into.put(name, parseValue());
        }
        expect(')');
    }

    private Object parseValue() {
        char c = peek();
        if (c == '$') {
            pos++;
            return new Variable(parseName());
        }
        // The value is cut out between the quotes as written, so escapes such as \n or \" stay
        // undecoded and a block string in triple quotes is not read as one. GraphQL decodes
        // escapes and supports block strings.
        if (c == '"') {
            int end = text.indexOf('"', pos + 1);
            while (text.charAt(end - 1) == '\\') {
                end = text.indexOf('"', end + 1);
            }
            String value = text.substring(pos + 1, end);
            pos = end + 1;
            skipIgnored();
            return value;
        }
        if (c == '[') {
            pos++;
            skipIgnored();
            List<Object> list = new ArrayList<>();
            while (peek() != ']') {
                list.add(parseValue());
            }
            expect(']');
            return list;
        }
        if (c == '{') {
            pos++;
            skipIgnored();
            Map<String, Object> object = new LinkedHashMap<>();
            while (peek() != '}') {
                String name = parseName();
                expect(':');
                object.put(name, parseValue());
            }
            expect('}');
            return object;
        }
        // Every numeric literal becomes a Double, so an Int argument such as 10 reaches the
        // resolver as 10.0 when read as text. GraphQL keeps Int and Float literals apart.
        if (c == '-' || Character.isDigit(c)) {
            int start = pos;
            while (pos < text.length() && "+-.eE0123456789".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            String number = text.substring(start, pos);
            skipIgnored();
            return new JsonPrimitive(Double.valueOf(number));
        }
        String word = parseName();
        if ("true".equals(word) || "false".equals(word)) {
            return Boolean.valueOf(word);
        }
        return "null".equals(word) ? null : word;
    }

    /**
     * Variable definitions are skipped whole, default values included. A variable the request
     * leaves out therefore binds to null here, where a GraphQL server would give it the default
     * its definition declares.
     */
    private void skipVariableDefinitions() {
        int depth = 0;
        do {
            char c = text.charAt(pos++);
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
            } else if (c == '"') {
                pos = text.indexOf('"', pos) + 1;
            }
        } while (depth > 0);
        skipIgnored();
    }

    private String parseName() {
        int start = pos;
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) {
            pos++;
        }
        if (start == pos) {
            throw new IllegalArgumentException("GraphQL: a name expected at " + pos + " in " + text);
        }
        String name = text.substring(start, pos);
        skipIgnored();
        return name;
    }

    private void expectName(String name) {
        if (!name.equals(parseName())) {
            throw new IllegalArgumentException("GraphQL: '" + name + "' expected at " + pos);
        }
    }

    private void expect(char c) {
        if (peek() != c) {
            throw new IllegalArgumentException("GraphQL: '" + c + "' expected at " + pos + " in " + text);
        }
        pos++;
        skipIgnored();
    }

    private char peek() {
        return pos < text.length() ? text.charAt(pos) : '\0';
    }

    /** Skips white space, commas and comments. */
    private void skipIgnored() {
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (c == '#') {
                while (pos < text.length() && text.charAt(pos) != '\n') {
                    pos++;
                }
            } else if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF') {
                pos++;
            } else {
                break;
            }
        }
    }
}
