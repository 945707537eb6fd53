/*
 * Holds one bundle's display data (title, category, name, texts, price config, rank and three
 * flags) and passes it between components as a Parcelable. Several getters and setters are aliases
 * over the same fields: the code is the title, the quantity is the rank, and the header text and
 * plan name are both the display name. The category string selects an icon. The parcel and copy
 * constructors move every field in one fixed order.
 */
package app.coupon;

import app.R;
import app.model.PriceType;
import app.util.StringUtils;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanSummary implements Parcelable
{
	String title;
	String category;
	String name;
	String subtitle;
	String summary;
	String footnote;
	PriceType config;
	int rank;

	boolean featured;
	boolean highlighted;
	boolean available;

	/**
	 * Leaves every field at its default: null strings and config, rank 0 and all flags false.
	 */
	public PlanSummary()
	{

	}

	public PriceType getConfig()
	{
		return config;
	}

	public int getRank()
	{
		return rank;
	}

	/** The amount the summary carries (in the unit its config names), as getRank. */
	public int getQuantity()
	{
		return getRank();
	}

	public String getTitle()
	{
		return title;
	}

	/** The bundle's code (GP_idx), which the list parser keeps as its title. */
	public String getCode()
	{
		return title;
	}

	/** The wired consultation's header while this bundle is chosen: its name. */
	public String getHeaderText()
	{
		return getDisplayName();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String getSummary()
	{
		return summary;
	}

	public String getSubtitle()
	{
		return subtitle;
	}

	public String getDisplayName()
	{
		return getFormattedName(false);
	}

	/**
	 * Returns an empty string when StringUtils.isEmpty reports the name as empty, and upper-cases
	 * the name only on request.
	 */
	public String getFormattedName(boolean upper)
	{
		if (StringUtils.isEmpty(name))
			return "";

		return upper ? name.toUpperCase() : name;
	}

	public String getFootnote()
	{
		return footnote;
	}

	public String getCategory()
	{
		return category;
	}

	/**
	 * Matching uses exact strings; a null category or any text other than the four listed falls
	 * back to the internet icon.
	 */
	public int getCategoryIconRes()
	{
		if (category != null)
		{
			if (category.equals("유무선"))
			{
				return R.drawable.ic_kt_bundle;
			}
			else if (category.equals("무무선"))
			{
				return R.drawable.ic_kt_mobile;
			}
			else if (category.equals("무무선 유무선"))
			{
				return R.drawable.ic_kt_195;
			}
			else if (category.equals("유유선"))
			{
				return R.drawable.ic_kt_game;
			}
		}

		return R.drawable.ic_kt_internet;
	}

	public boolean isAvailable()
	{
		return available;
	}

	public void setConfig(PriceType config)
	{
		this.config = config;
	}

	public void setRank(int rank)
	{
		this.rank = rank;
	}

	public void setHighlighted(boolean highlighted)
	{
		this.highlighted = highlighted;
	}

	public void setFeatured(boolean featured)
	{
		this.featured = featured;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setSummary(String summary)
	{
		this.summary = summary;
	}

	public void setAvailable(boolean available)
	{
		this.available = available;
	}

	public void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setFootnote(String footnote)
	{
		this.footnote = footnote;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The field order here must match the Parcel constructor exactly, so a new field has to be
		// added at the same position in both.
		dest.writeString(title);
		dest.writeString(category);
		dest.writeString(name);
		dest.writeString(subtitle);
		dest.writeString(summary);
		dest.writeString(footnote);
		dest.writeSerializable(config);
		dest.writeInt(rank);

		// Booleans are written as single bytes; the reader treats any nonzero byte as true.
		dest.writeByte((byte)(featured ? 1 : 0));
		dest.writeByte((byte)(highlighted ? 1 : 0));
		dest.writeByte((byte)(available ? 1 : 0));
	}

	public PlanSummary(PlanSummary other)
	{
		// A null source leaves the new summary with the same defaults as the empty constructor.
		if (other != null)
		{
			title = other.title;
			category = other.category;
			name = other.name;
			subtitle = other.subtitle;
			summary = other.summary;
			footnote = other.footnote;
			config = other.config;
			rank = other.rank;

			featured = other.featured;
			highlighted = other.highlighted;
			available = other.available;
		}
	}

	protected PlanSummary(Parcel in)
	{
		title = in.readString();
		category = in.readString();
		name = in.readString();
		subtitle = in.readString();
		summary = in.readString();
		footnote = in.readString();
		config = (PriceType)in.readSerializable();
		rank = in.readInt();

		featured = in.readByte() != 0;
		highlighted = in.readByte() != 0;
		available = in.readByte() != 0;
	}

	public static final Creator<PlanSummary> CREATOR = new Creator<PlanSummary>()
	{
		@Override
		public PlanSummary createFromParcel(Parcel source)
		{
			return new PlanSummary(source);
		}

		@Override
		public PlanSummary[] newArray(int size)
		{
			return new PlanSummary[size];
		}
	};

	/** The saved consultation's plan group (its title) and plan name, as the request parser sets them. */
	public void setGroup(String group)
	{
		setTitle(group);
	}

	/**
	 * Sets the name, which getDisplayName, getPlanName and getHeaderText all return.
	 */
	public void setDetail(String detail)
	{
		setName(detail);
	}

	public String getPlanName()
	{
		return getDisplayName();
	}
}
