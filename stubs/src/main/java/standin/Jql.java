// Stand-in for the host's JQL: a tiny evaluator of the clauses the plug-in sends: field = value,
// field != value, field in (...), field not in (...), AND, OR, brackets and one ORDER BY field.
package standin;

import com.atlassian.query.Query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits the text into tokens, then parses them by recursive descent, where or() joins and()
 * results, and and() joins clauses or bracketed groups, so AND binds tighter than OR. The result
 * is one predicate over each field's values, plus an optional ORDER BY field and direction. Any
 * token left over after parsing throws.
 */
public final class Jql implements Query {

    private static final Pattern TOKEN = Pattern.compile("\\s*(\\(|\\)|,|!=|=|\"[^\"]*\"|'[^']*'|[^\\s(),!=\"']+)");

    private final Predicate<Function<String, Collection<String>>> condition;
    private final String orderField;
    private final boolean descending;
    private final List<String> tokens = new ArrayList<>();
    private int position;

    /**
     * Parses the query; an unknown field or a broken clause throws IllegalArgumentException.
     */
    public Jql(String text, Set<String> fields) {
        Matcher matcher = TOKEN.matcher(text);
        int end = 0;
        while (matcher.find() && matcher.start() == end) {
            tokens.add(matcher.group(1));
            end = matcher.end();
        }
        if (!text.substring(end).isBlank()) {
            throw new IllegalArgumentException("Can't read the query from '" + text.substring(end).trim() + "'");
        }
        condition = peek() == null || isWord("order") ? values -> true : or(fields);
        if (isWord("order")) {
            position++;
            expectWord("by");
            orderField = field(fields);
            descending = isWord("desc");
            if (descending || isWord("asc")) {
                position++;
            }
        } else {
            orderField = null;
            descending = false;
        }
        if (peek() != null) {
            throw new IllegalArgumentException("Unexpected '" + peek() + "'");
        }
    }

    public boolean matches(Function<String, Collection<String>> values) {
        return condition.test(values);
    }

    /**
     * The order of the ORDER BY field, numbers by value; none keeps the given order.
     */
    public <T> Comparator<T> order(Function<T, Function<String, Collection<String>>> values) {
        if (orderField == null) {
            return (first, second) -> 0;
        }
        Comparator<String> byValue = Comparator.nullsLast(Comparator.comparing((String value) -> value.matches("-?\\d+") ? String.format("%020d", Long.parseLong(value)) : value));
        Comparator<T> order = Comparator.comparing(item -> values.apply(item).apply(orderField).stream().findFirst().orElse(null), byValue);
        return descending ? order.reversed() : order;
    }

    private Predicate<Function<String, Collection<String>>> or(Set<String> fields) {
        Predicate<Function<String, Collection<String>>> result = and(fields);
        while (isWord("or")) {
            position++;
            result = result.or(and(fields));
        }
        return result;
    }

    private Predicate<Function<String, Collection<String>>> and(Set<String> fields) {
        Predicate<Function<String, Collection<String>>> result = clause(fields);
        while (isWord("and")) {
            position++;
            result = result.and(clause(fields));
        }
        return result;
    }

    private Predicate<Function<String, Collection<String>>> clause(Set<String> fields) {
        if ("(".equals(peek())) {
            position++;
            Predicate<Function<String, Collection<String>>> inner = or(fields);
            expect(")");
            return inner;
        }
        String field = field(fields);
        String operator = next();
        boolean negated = "!=".equals(operator) || "not".equalsIgnoreCase(operator);
        List<String> wanted = new ArrayList<>();
        if ("=".equals(operator) || "!=".equals(operator)) {
            wanted.add(value());
        } else {
            if (negated) {
                expectWord("in");
            } else if (!"in".equalsIgnoreCase(operator)) {
                throw new IllegalArgumentException("Unknown operator '" + operator + "' after " + field);
            }
            expect("(");
            wanted.add(value());
            while (",".equals(peek())) {
                position++;
                wanted.add(value());
            }
            expect(")");
        }
        // A negated clause holds when none of the field's values matches, so an issue with no
        // labels satisfies labels != x here, while Jira's JQL leaves such issues out.
        return values -> negated != values.apply(field).stream().anyMatch(value -> wanted.stream().anyMatch(value::equalsIgnoreCase));
    }

    private String field(Set<String> fields) {
        String field = next().toLowerCase();
        if (!fields.contains(field)) {
            throw new IllegalArgumentException("Field '" + field + "' does not exist");
        }
        return field;
    }

    private String value() {
        String value = next();
        if (List.of("(", ")", ",", "=", "!=").contains(value)) {
            throw new IllegalArgumentException("A value is missing before '" + value + "'");
        }
        return value.matches("([\"']).*\\1") ? value.substring(1, value.length() - 1) : value;
    }

    private String peek() {
        return position < tokens.size() ? tokens.get(position) : null;
    }

    private String next() {
        String token = peek();
        if (token == null) {
            throw new IllegalArgumentException("The query ends too early");
        }
        position++;
        return token;
    }

    private boolean isWord(String word) {
        return word.equalsIgnoreCase(peek());
    }

    private void expect(String token) {
        if (!token.equals(next())) {
            throw new IllegalArgumentException("'" + token + "' expected");
        }
    }

    private void expectWord(String word) {
        if (!word.equalsIgnoreCase(next())) {
            throw new IllegalArgumentException("'" + word + "' expected");
        }
    }
}
